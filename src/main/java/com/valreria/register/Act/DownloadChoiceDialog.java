/*
 * Shows a two-option dialog for a download item, letting the user either download it or play it.
 * The constructor stores the listener, the item and the typeface. onCreate then inflates the
 * shared dlg_msmeta layout, styles the three text views and picks video or non-video wording from
 * the item's type. It also wires each option to its listener callback. Either choice calls the
 * listener first and then closes the dialog, so the listener runs while the dialog is still
 * showing.
 */
package com.valreria.register.Act;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hamirt.wp.R;
import com.hamirt.wp.api.AppSettings;
import com.hamirt.wp.custome.IconDrawableBuilder;
import com.valreria.download.DownloadItem;

public class DownloadChoiceDialog extends Dialog {

    public Activity activity;
    AppSettings api;
    Typeface typeface;
    TextView downText;
    TextView playText;
    TextView titleText;

    DownloadItem downloadItem;
    public DownloadChoiceListener listener;

    public interface DownloadChoiceListener{
        void onDownloadClicked();
        void onPlayClicked();
    }

    /**
     * downloadItem must be non-null and return a non-null type, because onCreate calls
     * getType().equals(...) on it. The typeface is read here, before any view exists.
     */
    public DownloadChoiceDialog(Activity activity, DownloadChoiceListener listener, DownloadItem downloadItem) {
        super(activity);
        this.activity = activity;
        api = new AppSettings(activity);
        typeface = api.getTypeface();
        this.listener = listener;
        this.downloadItem = downloadItem;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_msmeta);

        // The title view keeps whatever text the layout gives it; only its typeface is changed
        // here.
        titleText = findViewById(R.id.dlg_msmeta_txt_title);
        titleText.setTypeface(typeface);
        downText = findViewById(R.id.dlg_msmeta_txt_down);
        downText.setTypeface(typeface);
        playText = findViewById(R.id.dlg_msmeta_txt_play);
        playText.setTypeface(typeface);

        // Tinted icons are attached only on API levels above 17; on older devices both options
        // show as plain text.
        if (Build.VERSION.SDK_INT > 17)
        {
            IconDrawableBuilder downIcon = IconDrawableBuilder.with(activity);
            downIcon.setColor("#000000");
            downIcon.setIcon(R.drawable.ic_down);
            downIcon.apply();
            downText.setCompoundDrawablesWithIntrinsicBounds(downIcon.getDrawable(), null, null, null);
            IconDrawableBuilder playIcon = IconDrawableBuilder.with(activity);
            playIcon.setColor("#000000");
            playIcon.setIcon(R.drawable.ic_play_circle);
            playIcon.apply();
            playText.setCompoundDrawablesWithIntrinsicBounds(playIcon.getDrawable(), null, null, null);
        }


        // Any type other than TYPE_VIDEO, including an unexpected one, falls through to the
        // non-video wording.
        if(downloadItem.getType().equals(DownloadItem.TYPE_VIDEO))
        {
            playText.setText(getContext().getResources().getString(R.string.str_dlg_msmeta_play_v));
            downText.setText(getContext().getResources().getString(R.string.str_dlg_msmeta_down_v));
        }
        else
        {
            playText.setText(getContext().getResources().getString(R.string.str_dlg_msmeta_play_m));
            downText.setText(getContext().getResources().getString(R.string.str_dlg_msmeta_down_m));
        }

        downText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDownloadClicked();
                dismiss();
            }
        });

        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPlayClicked();
                dismiss();
            }
        });

        // A tap outside the dialog no longer closes it. The back key still cancels it, because
        // cancelability is left at its default, and in that case neither callback fires.
        setCanceledOnTouchOutside(false);

    }

}
