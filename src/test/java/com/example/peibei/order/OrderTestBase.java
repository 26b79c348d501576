/*
 * Shared base for order tests: sets up a published order on the stub server with a fixed clock,
 * books orders directly into the server in any status, switches the logged-in member, and drives
 * screens through taps and layout passes. `publish` must run first, since it sets the `seller` and
 * `po` fields that `booking` reads. Every screen helper runs the main looper after acting, so
 * server answers have arrived before the next assertion.
 */
package com.example.peibei.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbenia.common.util.SPUtils;
import com.example.peibei.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Scanner;

import stubserver.Member;
import stubserver.OrderApi;

/** A published order to book (today is Monday 2026-03-02 08:00 on the server) and small screen helpers. */
abstract class OrderTestBase extends AppTestBase {
    /**
     * Set by `publish`; tests compare member ids and balances against it.
     */
    protected Member seller;
    protected OrderApi.Po po;

    /** A verified seller ("小美") publishes 王者荣耀 in 深圳 at 50 an hour for the given weekly slots. */
    protected void publish(String timeLimit) throws IOException {
        ZoneId zone = ZoneId.systemDefault();
        // Pins the server clock to 08:00, one hour before the earliest booking the tests make, so
        // hours and the server's "today" stay the same on every run.
        server.clock = Clock.fixed(LocalDateTime.of(2026, 3, 2, 8, 0).atZone(zone).toInstant(), zone);
        seller = server.newMember("13900000001");
        seller.nickName = "小美";
        seller.identityBool = true;
        // Values are URL-encoded because the city, description, image URL and slot string hold
        // non-ASCII text or reserved characters.
        String q = "categoryId=1&cityCode=0755&cityName=" + enc("深圳") + "&imgs=" + enc(server.base() + "/files/a.png")
                + "&otherDesc=" + enc("陪你上分") + "&price=50&timeLimit=" + enc(timeLimit);
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "/qw/app/order/publish?" + q).openConnection();
        c.setRequestMethod("POST");
        // The request is signed with the seller's own token, so the server records the seller as
        // the publisher.
        c.setRequestProperty("Authorization", "Bearer " + server.login(seller));
        // The "\A" delimiter makes the scanner return the whole body as a single token.
        String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The body is the failure message, so a refused publish shows the server's reason.
        assertTrue(body, body.contains("\"code\":200"));
        // Keeps the last published order iterated; each test publishes once, so that is the order
        // just made.
        for (OrderApi.Po p : server.orders.published.values()) po = p;
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** A booking of one hour today at the given hour, paid from the buyer's balance, in the given status. */
    protected OrderApi.Co booking(Member buyer, int hour, int status) throws Exception {
        // A top-up and a payment of the same price leave the balance unchanged (0 + 50 − 50 = 0)
        // while recording both bills, so later balances show only refunds or income.
        server.credit(buyer, po.price, 0, "充值");
        server.debit(buyer, po.price, 0, 3, "下单-王者荣耀");
        OrderApi.Co c = new OrderApi.Co();
        c.id = server.nextId();
        c.po = po.id;
        c.buyer = buyer.id;
        c.seller = po.mid;
        c.status = status;
        // The booking starts on the server's fixed day at the given hour, for one hour, at the
        // published price.
        c.begin = server.today().atTime(hour, 0);
        c.hours = 1;
        c.money = po.price;
        c.payType = "0";
        c.addTime = c.payTime = server.now();
        // Stored straight into the server's consume orders, so the app only sees it through its
        // list and detail requests.
        server.orders.consumes.put(c.id, c);
        return c;
    }

    /** Stores another member as the one logged in on this device. */
    protected void logIn(Member m) {
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication(), "token");
        // Writes a fresh server token and the member id, so screens opened after this act as that
        // member.
        sp.putString("token", server.login(m));
        sp.putLong("mid", m.id);
    }

    /** The last screen of the app that was started, built and shown as Android would. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent last = null;
        // Drains every started intent and keeps the last one that names a component.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) last = i;                     // not the system's permission request
        }
        // Fails unless the last explicit start targets the expected screen.
        assertEquals(screen.getName(), last.getComponent().getClassName());
        // The screen is built from that intent and taken through its whole start-up, then the
        // looper runs so its first requests are answered.
        T a = Robolectric.buildActivity(screen, last).setup().get();
        idle();
        return a;
    }

    /** Lays the screen out (as a frame would) so that list rows exist. */
    protected static void layout(Activity a) {
        idle();
        View root = a.getWindow().getDecorView();
        // Exact 1080 by 1920 measure specs give the decor view a fixed size, so lists have room to
        // bind their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** A tap, then the main looper runs (answers arrive, ButterKnife accepts the next tap). */
    protected static void click(View v) {
        // The idle after the tap lets the answers arrive and lets the next tap be accepted.
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static View row(RecyclerView list, int i) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        // Returns null when that position has no bound row, for example before a layout pass.
        return h == null ? null : h.itemView;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
