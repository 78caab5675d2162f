/*
 * Offers a choice between a VIP plan and a single-item purchase, reusing the download-choice
 * layout with its own title and option labels. The info JSON decides which options appear: a value
 * of 0 under KEY_SINGLE or KEY_VIP hides that option. Clicking a visible option calls the matching
 * listener method and then dismisses the dialog.
 */
package com.valreria.register.Act;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hamirt.wp.R;
import com.hamirt.wp.api.AppSettings;
import com.valreria.download.DownloadKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseDialog extends Dialog {

    public Activity activity;
    AppSettings api;
    Typeface typeface;
    TextView downText;
    TextView playText;
    TextView titleText;

    JSONObject info;
    public PurchaseListener listener;

    public interface PurchaseListener{
        void onVipClicked();
        void onSingleClicked();
    }

    public PurchaseDialog(Activity activity, PurchaseListener listener, JSONObject info) {
        super(activity);
        this.activity = activity;
        api = new AppSettings(activity);
        typeface = api.getTypeface();
        this.listener = listener;
        this.info = info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_msmeta);

        titleText = findViewById(R.id.dlg_msmeta_txt_title);
        titleText.setText(getContext().getResources().getString(R.string.str_dlg_mspayment_title));
        titleText.setTypeface(typeface);

        downText = findViewById(R.id.dlg_msmeta_txt_down);
        downText.setText(getContext().getResources().getString(R.string.str_dlg_mspayment_vip));
        // Clearing the compound drawables removes any icon the shared layout defines for these
        // views, so the purchase options show text only.
        downText.setCompoundDrawables(null,null,null,null);
        downText.setTypeface(typeface);

        playText = findViewById(R.id.dlg_msmeta_txt_play);
        playText.setText(getContext().getResources().getString(R.string.str_dlg_mspayment_single));
        playText.setCompoundDrawables(null,null,null,null);
        playText.setTypeface(typeface);

        // getInt throws if the key is absent or its value cannot be read as an int, and the
        // exception is only logged, so the option stays visible. For example, info holding 0 under
        // KEY_VIP and no KEY_SINGLE entry shows only the single-purchase option.
        try {
            if(info.getInt(DownloadKeys.KEY_SINGLE)==0)
                playText.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if(info.getInt(DownloadKeys.KEY_VIP)==0)
                downText.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        downText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onVipClicked();
                dismiss();
            }
        });

        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSingleClicked();
                dismiss();
            }
        });

        // Outside taps no longer close the dialog; a back-key cancel still closes it without
        // calling either listener method.
        setCanceledOnTouchOutside(false);

    }

}
