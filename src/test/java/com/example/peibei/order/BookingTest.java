/*
 * Robolectric tests of booking time on a published order, from the detail screen through choosing
 * a day, a start slot and hours to payment. They also cover setting and changing the pay password.
 * OrderTestBase's helpers publish the schedule, log the buyer in, add bookings by other members,
 * and catch or lay out the screens the app opens. The tests check what SubmitOrderActivity shows
 * and the last entry in server.orders.consumes, including its begin, hours, money, pay type and
 * status. Balance payment needs the "payPwd" preference and a server-side password. Wrong
 * passwords, missing passwords, low balance and taken hours must leave the booking unpaid.
 */
package com.example.peibei.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.start.StartTest;
import com.example.peibei.ui.activity.AccountSafeActivity;
import com.example.peibei.ui.activity.MainActivity;
import com.example.peibei.ui.activity.OrderDetailActivity;
import com.example.peibei.ui.activity.SettingPayPswActivity;
import com.example.peibei.ui.activity.SubmitOrderActivity;
import com.example.peibei.ui.fragment.HomeFragmentThree;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import stubserver.Bill;
import stubserver.Member;
import stubserver.OrderApi;

public class BookingTest extends OrderTestBase {
    /**
     * The same "token" preferences the app reads; the tests write "payPwd" here as "true" or
     * "false" to say whether a pay password exists.
     */
    private final SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication(), "token");

    /** The order's detail (as a home list opens it) and its buy button. */
    private SubmitOrderActivity openBooking() {
        // The id is passed as a string built from po.id.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("publishOrderId", "" + po.id);
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        idle();
        click(d, R.id.bt_submit);
        // The detail screen finishes as it hands over to the booking screen.
        assertTrue(d.isFinishing());
        SubmitOrderActivity a = next(SubmitOrderActivity.class);
        // Lays out the new screen so its RecyclerViews have rows that can be clicked.
        layout(a);
        return a;
    }

    /** Taps a day, then a start slot of that day. */
    private static void choose(SubmitOrderActivity a, int day, int start) {
        click(row(a.findViewById(R.id.rv_radiobutton), day).findViewById(R.id.bt_week));
        // The start-slot list is rebuilt for the chosen day, so it must be laid out again before a
        // slot row exists.
        layout(a);
        click(row(a.findViewById(R.id.rv_time), start).findViewById(R.id.bt_week));
    }

    private static void pay(SubmitOrderActivity a) {
        // Cleared so that a null or matching latest toast afterwards comes from this pay click.
        ShadowToast.reset();
        click(a, R.id.bt_pay);
    }

    private OrderApi.Co order() {
        OrderApi.Co last = null;
        // Returns the last value in the map's iteration order, or null when there are no entries.
        for (OrderApi.Co c : server.orders.consumes.values()) last = c;
        return last;
    }

    @Test
    public void bookADayAStartTimeAndHoursFromTheOrderDetail() throws Exception {
        publish("1_09:00-12:00,3_14:00-16:00");
        Member buyer = loggedIn("13800000001");
        server.credit(buyer, 200, 0, "充值");
        // Another member's pending booking at 14:00, moved two days on and lengthened to two
        // hours, so it covers the whole 14:00–16:00 block the schedule offers on that day.
        OrderApi.Co wednesday = booking(server.newMember("13800000002"), 14, OrderApi.PENDING);
        wednesday.begin = wednesday.begin.plusDays(2);                     // Wednesday 14-16 is fully booked
        wednesday.hours = 2;

        SubmitOrderActivity a = openBooking();
        assertEquals("小美", text(a, R.id.tv_name));
        assertEquals("王者荣耀", text(a, R.id.tv_job));
        assertEquals("50", text(a, R.id.tv_price));
        RecyclerView days = a.findViewById(R.id.rv_radiobutton);
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("周一", text(row(days, 0), R.id.bt_week));
        assertEquals("03-02 ", text(row(days, 0), R.id.tv_date));
        // A start is preselected and shown, yet paying right after is refused, so a slot only
        // counts once it is tapped.
        assertEquals("2026-03-02 09:00:00", text(a, R.id.tv_start_time));   // first free day preselected
        assertEquals("3", text(a, R.id.et_money));
        // Three hours at a price of 50 gives 150.
        assertEquals("150", text(a, R.id.tv_money));

        pay(a);
        assertEquals("请选择预定时间", ShadowToast.getTextOfLatestToast());
        click(row(days, 2).findViewById(R.id.bt_week));            // the booked Wednesday can't be chosen
        pay(a);
        assertEquals("请选择预定时间", ShadowToast.getTextOfLatestToast());

        choose(a, 0, 1);
        // Slot index 1 on the first day is 10:00. With the day ending at 12:00, the hours drop to
        // 12 − 10 = 2.
        assertEquals(3, a.<RecyclerView>findViewById(R.id.rv_time).getAdapter().getItemCount());
        assertEquals("2026-03-02 10:00:00", text(a, R.id.tv_start_time));
        assertEquals("2", text(a, R.id.et_money));
        // The plus button cannot go past the day's end, so hours stay at 2.
        click(a, R.id.rl_edit_money_right);           // no hour past the day's end
        assertEquals("2", text(a, R.id.et_money));
        click(a, R.id.rl_edit_money);
        assertEquals("1", text(a, R.id.et_money));
        // One hour is 50; plus again gives 2 hours, which is 100.
        assertEquals("50", text(a, R.id.tv_money));
        click(a, R.id.rl_edit_money_right);
        assertEquals("100", text(a, R.id.tv_money));

        pay(a);
        // Paying writes the chosen time, hours and money to the order before the password is asked
        // for.
        OrderApi.Co c = order();
        assertEquals(buyer.id, c.buyer);
        assertEquals(server.today().atTime(10, 0), c.begin);
        assertEquals(2, c.hours);
        assertEquals(100, c.money, 0);
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        assertEquals("￥100", text(password.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("余额", text(password.getWindow().getDecorView(), R.id.tv_type));
    }

    @Test
    public void aFullyBookedDayIsRefused() throws Exception {
        publish("1_09:00-10:00");
        loggedIn("13800000001");
        SubmitOrderActivity a = openBooking();
        // Taken before the competing booking is added, so mine is the entry that exists once this
        // booking screen is open.
        OrderApi.Co mine = order();
        // The screen still shows 09:00 as free, so the choice below is out of date when it is
        // paid.
        booking(server.newMember("13800000002"), 9, OrderApi.PENDING);      // taken while the screen is open
        choose(a, 0, 0);
        pay(a);
        assertNull(ShadowDialog.getLatestDialog());                        // the server refused the hour
        // The refused hour was never written to this order.
        assertNull(mine.begin);

        a = openBooking();
        // Reopened, the screen knows the only day is full and refuses to list its times.
        click(a, R.id.ll_choose_date);
        assertEquals("该日期已被预定完，请选择其他日期", ShadowToast.getTextOfLatestToast());
        click(row(a.findViewById(R.id.rv_radiobutton), 0).findViewById(R.id.bt_week));
        pay(a);
        assertEquals("请选择预定时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payFromTheBalanceWithThePayPassword() throws Exception {
        publish("1_09:00-12:00");
        Member buyer = loggedIn("13800000001");
        server.credit(buyer, 200, 0, "充值");
        buyer.payPwd = "123456";
        // Tells the app a pay password exists, so paying by balance asks for it.
        sp.putString("payPwd", "true");
        SubmitOrderActivity a = openBooking();
        // Slot index 2 is 11:00, which leaves one hour before 12:00; that hour costs 50, matching
        // the -50 bill below.
        choose(a, 0, 2);
        pay(a);
        EditText code = ShadowDialog.getLatestDialog().findViewById(R.id.cedittext);

        code.setText("111111");
        idle();
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password changes nothing: the balance stays 200, the order stays unpaid and the
        // screen stays open.
        assertEquals(200, buyer.balance, 0);
        assertEquals(OrderApi.UNPAID, order().status);
        assertFalse(a.isFinishing());

        code.setText("123456");
        idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(OrderApi.PENDING, order().status);
        assertEquals(150, buyer.balance, 0);
        Bill bill = server.bills.get(server.bills.size() - 1);
        assertEquals(-50, bill.money, 0);
        assertEquals(3, bill.tradeType);
    }

    @Test
    public void balancePayNeedsAPayPasswordAndEnoughMoney() throws Exception {
        publish("1_09:00-12:00");
        Member buyer = loggedIn("13800000001");
        server.credit(buyer, 200, 0, "充值");
        // With "false", paying by balance opens the set-password screen instead of the password
        // dialog.
        sp.putString("payPwd", "false");                                   // as the me tab stores it
        SubmitOrderActivity a = openBooking();
        choose(a, 0, 0);
        pay(a);
        SettingPayPswActivity set = next(SettingPayPswActivity.class);
        assertEquals("设置支付密码", text(set, R.id.tv_set_title));
        assertNull(ShadowDialog.getLatestDialog());

        // Brings the balance to 20, below the 150 that three hours from 09:00 cost, so the balance
        // check refuses before any dialog.
        server.debit(buyer, 180, 0, 0, "其他");
        sp.putString("payPwd", "true");
        pay(a);
        assertEquals("您的余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(OrderApi.UNPAID, order().status);
        assertEquals(20, buyer.balance, 0);
    }

    @Test
    public void withNoPayPasswordBookingFromTheHomeListIsSentToSetOne() throws Exception {
        publish("1_09:00-12:00");
        server.credit(loggedIn("13800000001"), 200, 0, "充值");
        // Only the agreement flag is stored; "payPwd" is never written, yet paying still leads to
        // the set-password screen.
        sp.putBoolean("userAgreement", true);
        MainActivity main = StartTest.startApp();                         // the me tab is never opened
        ViewPager pager = ((HomeFragmentThree) StartTest.shown(main)).getView().findViewById(R.id.viewpager);
        // The pager's item at index 1 is the fragment whose list holds the published order.
        View recommended = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        layout(main);
        click(row(recommended.findViewById(R.id.rv_order_list), 0));
        click(next(OrderDetailActivity.class), R.id.bt_submit);
        SubmitOrderActivity a = next(SubmitOrderActivity.class);
        layout(a);
        choose(a, 0, 0);
        pay(a);
        next(SettingPayPswActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * WeChat: the request goes to the WeChat SDK, which finds no WeChat app; nothing answers and the app shows nothing.
     * Alipay: PayTask.payV2 runs on the app's worker thread. Under the host the clock starts near zero, so the SDK's own
     * guard against a second call within 3 s answers at once with memo "重复请求", which the app toasts. (Past that
     * guard the SDK would call Alipay's servers, which the test base refuses.)
     */
    @Test
    public void alipayAndWechatLeaveTheBookingUnpaid() throws Exception {
        publish("1_09:00-12:00");
        loggedIn("13800000001");
        SubmitOrderActivity a = openBooking();
        choose(a, 0, 0);
        RecyclerView methods = a.findViewById(R.id.rv_pay);
        // Row 1 of the payment list is recorded as pay type "1"; the assertions show that paying
        // this way toasts nothing and opens no dialog.
        click(row(methods, 1));
        pay(a);
        assertEquals("1", order().payType);
        assertNull(ShadowToast.getTextOfLatestToast());

        layout(a);
        click(row(methods, 2));
        // Snapshot of live threads, so the worker started by this pay click can be found and
        // joined.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        pay(a);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Unnamed Java threads get names starting with "Thread-"; each new one is joined for
            // up to 10 seconds so its result is posted before idle runs.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(10000);
        }
        // Runs the toast the worker posted back to the main thread.
        idle();
        assertEquals("2", order().payType);
        assertEquals("重复请求", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(OrderApi.UNPAID, order().status);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void setAndChangeThePayPasswordInTwoPasses() throws Exception {
        Member m = loggedIn("13800000001");
        // The account screen is built directly, not reached through the tabs.
        click(Robolectric.buildActivity(AccountSafeActivity.class).setup().get(), R.id.rl_pay_psw);
        SettingPayPswActivity first = next(SettingPayPswActivity.class);
        assertEquals("设置支付密码", text(first, R.id.tv_set_title));
        // Six digits finish the first pass; a second screen opens to confirm.
        first.<EditText>findViewById(R.id.cedittext).setText("123456");
        assertTrue(first.isFinishing());
        SettingPayPswActivity second = next(SettingPayPswActivity.class);
        assertEquals("请输入支付密码", text(second, R.id.tv_set_title));
        second.<EditText>findViewById(R.id.cedittext).setText("654321");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch is toasted and nothing reaches the server.
        assertNull(m.payPwd);
        second.<EditText>findViewById(R.id.cedittext).setText("123456");
        idle();
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
        assertEquals("123456", m.payPwd);

        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        idle();
        // After a password is set, the preference reads "true", as it does once
        // AccountSafeActivity has loaded.
        assertEquals("true", sp.getString("payPwd"));
        // Two change attempts, both entering 246810 as the new password: the wrong original is
        // refused and the right one succeeds, so the final password is 246810.
        for (String[] change : new String[][]{{"111111", "修改失败：原支付密码错误"}, {"123456", "修改密码成功"}}) {
            click(safe, R.id.rl_pay_psw);
            first = next(SettingPayPswActivity.class);
            assertEquals("请输入原支付密码", text(first, R.id.tv_set_title));
            first.<EditText>findViewById(R.id.cedittext).setText(change[0]);
            second = next(SettingPayPswActivity.class);
            assertEquals("请输入新支付密码", text(second, R.id.tv_set_title));
            second.<EditText>findViewById(R.id.cedittext).setText("246810");
            idle();
            assertEquals(change[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("246810", m.payPwd);
    }
}
