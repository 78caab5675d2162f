/*
 * Holds an icon resource id and a colour until apply() loads the drawable and tints it.
 * getDrawable() returns null until apply() has run.
 */
package com.hamirt.wp.custome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Builds an icon from a drawable resource, painted in one colour: with(context), then setIcon and
 * setColor, then apply(); getDrawable() returns the result.
 */
public class IconDrawableBuilder {

    private final Context context;
    private int iconId;
    private int color = Color.BLACK;
    private Drawable drawable;

    private IconDrawableBuilder(Context context) {
        this.context = context;
    }

    public static IconDrawableBuilder with(Context context) {
        return new IconDrawableBuilder(context);
    }

    /** color is "#rrggbb" or "#aarrggbb". */
    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException on text it can't parse; if this is
        // never called, the colour stays black.
        this.color = Color.parseColor(color);
    }

    public void setIcon(int drawableId) {
        this.iconId = drawableId;
    }

    public void apply() {
        // mutate() gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource.
        drawable = ContextCompat.getDrawable(context, iconId).mutate();
        // SRC_IN keeps the icon's shape (its alpha) and paints every visible pixel in the one
        // colour.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
