/*
 * Robolectric tests that build DownloadChoiceDialog and PurchaseDialog on a real activity, show
 * them and check their texts, font, icons and visibility. Both listeners append a name to the
 * shared calls list, so each test checks which options were clicked and in what order. Every click
 * is expected to dismiss its dialog. The app font is fetched through AppSettings, whose static
 * cache makes assertSame meaningful: a dialog passes only if it uses that same cached Typeface.
 */
package com.valreria.register.Act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hamirt.wp.R;
import com.hamirt.wp.api.AppSettings;
import com.valreria.download.DownloadItem;
import com.valreria.download.DownloadKeys;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    private Typeface appFont;
    /**
     * JUnit makes a fresh instance for each test method, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so dialogs can be shown on
        // it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // AppSettings keeps the typeface in a static field, so this is the very object the dialogs
        // are expected to set.
        appFont = new AppSettings(activity).getTypeface();
    }

    private TextView text(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private String string(int id) {
        return activity.getString(id);
    }

    /**
     * Records "download" or "play" so a test can check that exactly one callback ran per click.
     */
    private final DownloadChoiceDialog.DownloadChoiceListener downloadListener = new DownloadChoiceDialog.DownloadChoiceListener() {
        public void onDownloadClicked() { calls.add("download"); }
        public void onPlayClicked() { calls.add("play"); }
    };

    private final PurchaseDialog.PurchaseListener purchaseListener = new PurchaseDialog.PurchaseListener() {
        public void onVipClicked() { calls.add("vip"); }
        public void onSingleClicked() { calls.add("single"); }
    };

    private DownloadChoiceDialog showDownload(String type) {
        // Dialog.show() runs the dialog's onCreate, so its views can be found only after this
        // call.
        DownloadChoiceDialog dialog = new DownloadChoiceDialog(activity, downloadListener, new DownloadItem(type));
        dialog.show();
        return dialog;
    }

    private PurchaseDialog showPurchase(String info) throws Exception {
        // JSONObject throws JSONException on malformed text, hence the throws clause.
        PurchaseDialog dialog = new PurchaseDialog(activity, purchaseListener, new JSONObject(info));
        dialog.show();
        return dialog;
    }

    @Test
    public void downloadChoiceShowsVideoOptionsWithBlackIconsAndCallsListener() {
        DownloadChoiceDialog dialog = showDownload(DownloadItem.TYPE_VIDEO);
        TextView down = text(dialog, R.id.dlg_msmeta_txt_down);
        TextView play = text(dialog, R.id.dlg_msmeta_txt_play);
        assertEquals(string(R.string.str_dlg_msmeta_down_v), down.getText().toString());
        assertEquals(string(R.string.str_dlg_msmeta_play_v), play.getText().toString());
        assertEquals(string(R.string.str_dlg_msmeta_title), text(dialog, R.id.dlg_msmeta_txt_title).getText().toString());
        // The title is checked too: every text in the dialog must use the app font.
        for (TextView option : new TextView[]{down, play, text(dialog, R.id.dlg_msmeta_txt_title)}) {
            assertSame(appFont, option.getTypeface());
        }
        for (TextView option : new TextView[]{down, play}) {
            // Index 0 of getCompoundDrawables() is the left drawable, where the option icon sits.
            Drawable icon = option.getCompoundDrawables()[0];
            // Black is IconDrawableBuilder's default colour, with the SRC_IN mode it always uses.
            assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN), icon.getColorFilter());
        }
        // Touching outside must not close the dialog, so only an option click ends it.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        down.performClick();
        assertFalse(dialog.isShowing());

        // Any type other than TYPE_VIDEO, here "audio", gets the _m texts instead of the _v ones.
        dialog = showDownload("audio");
        assertEquals(string(R.string.str_dlg_msmeta_down_m), text(dialog, R.id.dlg_msmeta_txt_down).getText().toString());
        play = text(dialog, R.id.dlg_msmeta_txt_play);
        assertEquals(string(R.string.str_dlg_msmeta_play_m), play.getText().toString());
        play.performClick();
        assertFalse(dialog.isShowing());
        // One entry per click, in click order; a dialog that called its listener twice or not at
        // all fails here.
        assertEquals(List.of("download", "play"), calls);
    }

    @Test
    public void purchaseShowsBothOptionsWithoutIconsAndCallsListener() throws Exception {
        // With both keys set to 1, both purchase options must show.
        PurchaseDialog dialog = showPurchase("{\"" + DownloadKeys.KEY_VIP + "\":1,\"" + DownloadKeys.KEY_SINGLE + "\":1}");
        TextView title = text(dialog, R.id.dlg_msmeta_txt_title);
        // The purchase dialog reuses the download dialog's view ids: vip sits in the "down" slot
        // and single in the "play" slot.
        TextView vip = text(dialog, R.id.dlg_msmeta_txt_down);
        TextView single = text(dialog, R.id.dlg_msmeta_txt_play);
        assertEquals(string(R.string.str_dlg_mspayment_title), title.getText().toString());
        assertEquals(string(R.string.str_dlg_mspayment_vip), vip.getText().toString());
        assertEquals(string(R.string.str_dlg_mspayment_single), single.getText().toString());
        for (TextView view : new TextView[]{title, vip, single}) {
            assertSame(appFont, view.getTypeface());
            assertEquals(View.VISIBLE, view.getVisibility());
            // An array of four nulls: no compound drawable on any side, unlike the download
            // dialog.
            assertArrayEquals(new Drawable[4], view.getCompoundDrawables());
        }
        vip.performClick();
        assertFalse(dialog.isShowing());

        // With no keys at all, single must still show and work, so a missing key does not count as
        // 0.
        dialog = showPurchase("{}");
        single = text(dialog, R.id.dlg_msmeta_txt_play);
        single.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("vip", "single"), calls);
    }

    @Test
    public void purchaseHidesOnlyTheOptionWhoseKeyHoldsZero() throws Exception {
        PurchaseDialog dialog = showPurchase("{\"" + DownloadKeys.KEY_VIP + "\":1,\"" + DownloadKeys.KEY_SINGLE + "\":0}");
        assertEquals(View.VISIBLE, text(dialog, R.id.dlg_msmeta_txt_down).getVisibility());
        // A key holding 0 hides its option with GONE, which frees its space as well.
        assertEquals(View.GONE, text(dialog, R.id.dlg_msmeta_txt_play).getVisibility());

        dialog = showPurchase("{\"" + DownloadKeys.KEY_VIP + "\":0,\"" + DownloadKeys.KEY_SINGLE + "\":1}");
        assertEquals(View.GONE, text(dialog, R.id.dlg_msmeta_txt_down).getVisibility());
        assertEquals(View.VISIBLE, text(dialog, R.id.dlg_msmeta_txt_play).getVisibility());

        // Only vip is given; single is absent and must stay visible, as with the empty object
        // above.
        dialog = showPurchase("{\"" + DownloadKeys.KEY_VIP + "\":0}");
        assertEquals(View.GONE, text(dialog, R.id.dlg_msmeta_txt_down).getVisibility());
        assertEquals(View.VISIBLE, text(dialog, R.id.dlg_msmeta_txt_play).getVisibility());
    }
}
