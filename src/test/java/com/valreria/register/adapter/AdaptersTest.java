/*
 * Robolectric tests for DropdownAdapter, OrderAdapter, PaymentMethodAdapter and
 * SubscriptionAdapter, plus UrlUtils.normalize. Each test sets an adapter on one shared
 * RecyclerView that fills the activity, then reads bound rows through row(). Tests run no frame
 * pass, so row() forces measure and layout to bind view holders. The payment test serves a small
 * PNG from a local HTTP server. It then steps the main looper until each loaded image appears.
 */
package com.valreria.register.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hamirt.wp.R;
import com.hamirt.wp.api.AppSettings;
import com.hamirt.wp.util.UrlUtils;
import com.sun.net.httpserver.HttpServer;
import com.valreria.register.model.Orders;
import com.valreria.register.model.PaymentGateway;
import com.valreria.register.model.Subscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private FragmentActivity activity;
    private Typeface appFont;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        appFont = new AppSettings(activity).getTypeface();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Attaching the list to the activity's window gives it a context in which it can lay out.
        activity.setContentView(list);
    }

    /** Lays the list out, as a frame would, and returns its row at position. */
    private View row(int position) {
        // A 480 by 2000 exact size is tall enough for every row in these tests, so each position
        // has a bound holder. A row outside it would make findViewHolderForAdapterPosition return
        // null and the next line throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // Every call lays out again, so rows changed by notifyDataSetChanged are rebound before
        // they are read.
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private CheckBox check(int position) {
        return row(position).findViewById(R.id.cell_dropdown_ch);
    }

    private RadioButton radio(int position, int id) {
        return row(position).findViewById(id);
    }

    @Test
    public void dropdownShowsTheControlThatChoiceTypeNames() {
        List<String> items = Arrays.asList("قرمز", "blue", "green");
        // The last argument picks the control: "chack_box" shows check boxes, and "radio_button"
        // below shows radio buttons; the other control is set to GONE.
        DropdownAdapter boxes = new DropdownAdapter(activity, R.layout.cell_dropdown, items, "chack_box");
        // Selections are put in before setAdapter, so the first binding must already reflect them.
        boxes.selectedItems.add("blue");
        list.setAdapter(boxes);
        for (int i = 0; i < 3; i++) {
            // Each row's container carries its item text as a tag.
            assertEquals(items.get(i), row(i).findViewById(R.id.cell_dropdown_rl).getTag());
            assertEquals(items.get(i), check(i).getText().toString());
            assertEquals(View.VISIBLE, check(i).getVisibility());
            assertEquals(i == 1, check(i).isChecked());
            assertEquals(View.GONE, radio(i, R.id.cell_dropdown_rd).getVisibility());
            assertSame(appFont, check(i).getTypeface());
        }
        // A selection added after binding shows only after notifyDataSetChanged and the rebinding
        // layout in row().
        boxes.selectedItems.add("قرمز");
        boxes.notifyDataSetChanged();
        assertTrue(check(0).isChecked());

        DropdownAdapter radios = new DropdownAdapter(activity, R.layout.cell_dropdown, items, "radio_button");
        radios.selectedItems.add("green");
        list.setAdapter(radios);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, radio(i, R.id.cell_dropdown_rd).getVisibility());
            assertEquals(i == 2, radio(i, R.id.cell_dropdown_rd).isChecked());
            assertEquals(View.GONE, check(i).getVisibility());
            assertSame(appFont, radio(i, R.id.cell_dropdown_rd).getTypeface());
        }
        // Replaces the one selection with the first item, so item 0 becomes checked and item 2
        // unchecked.
        radios.selectedItems.set(0, "قرمز");
        radios.notifyDataSetChanged();
        assertTrue(radio(0, R.id.cell_dropdown_rd).isChecked());
        assertFalse(radio(2, R.id.cell_dropdown_rd).isChecked());
        // In radio mode every item found in selectedItems is checked, so two radios can be on at
        // once; clearing the list turns all of them off.
        radios.selectedItems.add("green");
        radios.notifyDataSetChanged();
        assertTrue(radio(0, R.id.cell_dropdown_rd).isChecked());
        assertTrue(radio(2, R.id.cell_dropdown_rd).isChecked());
        radios.selectedItems.clear();
        radios.notifyDataSetChanged();
        for (int i = 0; i < 3; i++) {
            assertFalse(radio(i, R.id.cell_dropdown_rd).isChecked());
        }
    }

    @Test
    public void orderRowsShowLabelsAndPaidState() {
        // States 1, 0 and 5 cover paid, unpaid and an unknown value.
        list.setAdapter(new OrderAdapter(activity, R.layout.cell_adp_orders, Arrays.asList(
                new Orders.Order("کتاب", "جلد اول", 1),
                new Orders.Order("فیلم", "قسمت دوم", 0),
                new Orders.Order("آهنگ", "تک", 5))));
        // State 1 and state 0 each get their own label after the prefix; any other value gets only
        // the prefix.
        String[] states = {"وضعیت : پرداخت شده", "وضعیت : پرداخت نشده", "وضعیت : "};
        for (int i = 0; i < 3; i++) {
            TextView product = row(i).findViewById(R.id.cell_adp_orders_product);
            TextView state = row(i).findViewById(R.id.cell_adp_orders_state);
            assertEquals(states[i], state.getText().toString());
            assertSame(appFont, product.getTypeface());
            assertSame(appFont, state.getTypeface());
        }
        // Product and description each show behind their own label prefix.
        assertEquals("نام محصول : کتاب", ((TextView) row(0).findViewById(R.id.cell_adp_orders_product)).getText().toString());
        assertEquals("توضیحات : جلد اول", ((TextView) row(0).findViewById(R.id.cell_adp_orders_des)).getText().toString());
    }

    @Test
    public void paymentRowsShowTitleCheckAndImageFromItsAddress() throws Exception {
        // A 6×4 PNG; its width of 6 later proves the shown bitmap came from this server.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port; the server listens on loopback only.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The paths hold a space and non-ASCII letters. getPath() returns the decoded path, so a
        // request matches only if it arrives as a valid, properly encoded URI.
        List<String> served = Arrays.asList("/img/pay logo.png", "/img/درگاه.png");
        server.createContext("/", exchange -> {
            boolean found = served.contains(exchange.getRequestURI().getPath());
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            List<PaymentGateway> gateways = new ArrayList<>(Arrays.asList(
                    new PaymentGateway("زرین پال", base + "/img/pay logo.png"),
                    new PaymentGateway("ملت", base + "/img/درگاه.png"),
                    new PaymentGateway("کارت", "")));
            PaymentMethodAdapter adapter = new PaymentMethodAdapter(activity, R.layout.cell_adp_pay, gateways);
            // Set before setAdapter, so the first binding checks row 1 only.
            adapter.selectedPosition = 1;
            list.setAdapter(adapter);
            for (int i = 0; i < 3; i++) {
                RadioButton title = radio(i, R.id.cell_adp_pay_ch);
                assertEquals(gateways.get(i).getTitle(), title.getText().toString());
                assertEquals(i == 1, title.isChecked());
                assertSame(appFont, title.getTypeface());
            }
            ImageView hidden = row(2).findViewById(R.id.cell_adp_pay_img);
            assertEquals(View.GONE, hidden.getVisibility());

            for (int i = 0; i < 2; i++) {
                ImageView image = row(i).findViewById(R.id.cell_adp_pay_img);
                // Up to 100 rounds of 50 ms, about five seconds. The sleep gives the real network
                // load time to finish. idleFor then runs whatever it posted to the main looper,
                // which Robolectric does not advance on its own.
                for (int wait = 0; wait < 100 && image.getDrawable() == null; wait++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
                assertNotNull("image " + i + " was not loaded", image.getDrawable());
                // Width 6 matches the PNG written above.
                assertEquals(6, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
                assertEquals(View.VISIBLE, image.getVisibility());
            }

            // A rebound row shows its image again once its address loads.
            gateways.set(2, gateways.get(0));
            adapter.notifyItemChanged(2);
            assertEquals(View.VISIBLE, ((ImageView) row(2).findViewById(R.id.cell_adp_pay_img)).getVisibility());
        } finally {
            // Stopping in finally frees the port even when an assertion fails; 0 means no grace
            // period for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void normalizeEncodesOnlyWhatAnAddressCannotHold() {
        // Trimming drops the outer spaces; the inner space becomes %20 and the letter its two
        // UTF-8 bytes, while ?, & and = stay as they are.
        assertEquals("http://a.ir/img/pay%20logo.png?s=1&t=%D8%A8", UrlUtils.normalize(" http://a.ir/img/pay logo.png?s=1&t=ب "));
        // '%' is a kept character, so an address that is already encoded comes back unchanged.
        assertEquals("http://a.ir/%D8%A8%20x.png", UrlUtils.normalize("http://a.ir/%D8%A8%20x.png"));
    }

    @Test
    public void subscriptionRowsShowPlanWithoutImage() {
        // SubscriptionAdapter reuses the payment row layout; its title is built from the days and
        // the price in toman.
        SubscriptionAdapter adapter = new SubscriptionAdapter(activity, R.layout.cell_adp_pay, Arrays.asList(
                new Subscription(30, 50000), new Subscription(90, 120000)));
        adapter.selectedPosition = 0;
        list.setAdapter(adapter);
        RadioButton first = radio(0, R.id.cell_adp_pay_ch);
        assertEquals("اشتراک 30 روزه (50000تومان)", first.getText().toString());
        assertTrue(first.isChecked());
        assertSame(appFont, first.getTypeface());
        assertFalse(radio(1, R.id.cell_adp_pay_ch).isChecked());
        for (int i = 0; i < 2; i++) {
            // Plans have no image address, so every row's image must be GONE.
            assertEquals(View.GONE, row(i).findViewById(R.id.cell_adp_pay_img).getVisibility());
        }
    }
}
