/*
 * Loads the app font from the assets on the first request and keeps it in a static field. Every
 * AppSettings, whatever context it was given, then returns that very same Typeface object.
 */
package com.hamirt.wp.api;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's settings that the screens share. The text font is made once from the assets and then
 * handed to every caller.
 */
public class AppSettings {

    static final String FONT_PATH = "font/app.ttf";
    private static Typeface typeface;
    private final Context context;

    public AppSettings(Context context) {
        this.context = context;
    }

    public Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
        }
        return typeface;
    }
}
