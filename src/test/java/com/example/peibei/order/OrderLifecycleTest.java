/*
 * Drives the buyer's and the seller's order screens end to end against the stub server, with each
 * test booking orders straight into the server and then walking the app from the me tab. A test
 * first publishes the seller's order and logs a member in, then books orders in chosen statuses,
 * opens a list screen, switches tabs, opens a row's detail and taps its buttons. The assertions
 * then read the stub server's order objects, member balances and bills to check what each tap
 * changed. The helpers share the `main` field and the saved login, so `logIn` must come before
 * `fromMeTab` whenever the acting member changes.
 */
package com.example.peibei.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.start.StartTest;
import com.example.peibei.ui.activity.CancelOrderActivity;
import com.example.peibei.ui.activity.EvaluateActivity;
import com.example.peibei.ui.activity.MainActivity;
import com.example.peibei.ui.activity.MyGetOrderActivity;
import com.example.peibei.ui.activity.MyGetOrderDetailActivity;
import com.example.peibei.ui.activity.MySendOrderActivity;
import com.example.peibei.ui.activity.MyWaitOrderActivity;
import com.example.peibei.ui.activity.MyWaitOrderDetailActivity;
import com.example.peibei.ui.activity.OrderDetailActivity;
import com.example.peibei.ui.activity.SendOrderDetailActivity;
import com.example.peibei.ui.activity.SubmitOrderActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qcloud.tuicore.ChatStandInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Bill;
import stubserver.Member;
import stubserver.OrderApi;

public class OrderLifecycleTest extends OrderTestBase {
    /**
     * Expected tab titles in tab order; index 0 lists pending orders, 1 running ones and 2 done
     * ones, matching the statuses the tests book.
     */
    private static final String[] TABS = {"待处理", "进行中", "已完成"};
    /**
     * Preferences file "token", the same one `logIn` writes the token and member id into.
     */
    private final SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication(), "token");
    private MainActivity main;

    /** Starts the app, opens the me tab and taps one of its entries (下单 ll_get_order, 接单 ll_wait_order). */
    private <T extends Activity> T fromMeTab(int entry, Class<T> screen) {
        // The agreement flag is stored before the app starts, so the first screen goes straight to
        // the home screen instead of asking for consent.
        sp.putBoolean("userAgreement", true);
        // Each call starts a fresh app and replaces `main`, so a test that reopens a list gets a
        // new home screen with counts fetched again.
        main = StartTest.startApp();
        click(main, R.id.me_btn);
        click(main, entry);
        return next(screen);
    }

    /** Taps a tab of an order list screen and answers its list, laid out. */
    private static RecyclerView tab(FragmentActivity a, int i) {
        SlidingTabLayout tabs = a.findViewById(R.id.slide_tablayout);
        // Checks the title first, so a wrong index fails here and not later on an unrelated row.
        assertEquals(TABS[i], tabs.getTitleView(i).getText().toString());
        // The tab layout's first child is the strip holding the tab views; tapping the i-th view
        // switches the pager.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        // Laid out twice: the idle at the end of the first pass lets the list's answer arrive, and
        // the second pass binds rows for that data.
        layout(a);
        layout(a);
        // Pager pages are found by the tag a fragment pager adapter gives them,
        // "android:switcher:" plus the pager id and the page index.
        Fragment page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        return page.getView().findViewById(R.id.rv_get_order);
    }

    /** Taps the first row of a tab and shows the screen it opens. */
    private static <T extends Activity> T detail(FragmentActivity list, int tab, Class<T> screen) {
        // Always opens the first row, so callers book the order they want to open as the only one
        // in that tab.
        click(row(tab(list, tab), 0));
        return next(screen);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void myPurchasesListPendingInProgressAndDoneFromTheMeTab() throws Exception {
        publish("1_09:00-12:00");
        Member buyer = loggedIn("13800000001");
        booking(buyer, 9, OrderApi.PENDING);
        booking(buyer, 10, OrderApi.RUNNING);
        booking(buyer, 11, OrderApi.DONE);
        booking(buyer, 9, OrderApi.CANCELLED);
        booking(server.newMember("13800000002"), 10, OrderApi.PENDING);
        MyGetOrderActivity a = fromMeTab(R.id.ll_get_order, MyGetOrderActivity.class);
        // The me tab's count reads 1 even though the buyer holds four bookings and another member
        // holds one more.
        assertEquals("1", text(main, R.id.tv_count_one));
        assertEquals("下单", text(a, R.id.tv_title));
        // Each tab must show exactly one row: pending at 9, running at 10 and done at 11; the
        // cancelled booking at 9 appears in none, and the other member's pending booking is not
        // listed.
        for (int i = 0; i < 3; i++) {
            RecyclerView list = tab(a, i);
            assertEquals(1, list.getAdapter().getItemCount());
            View r = row(list, 0);
            // The hour follows the tab index, so tab 2 expects "11:00" from 9 + 2.
            assertEquals(String.format("2026-03-02 %02d:00", 9 + i), text(r, R.id.tv_time));
            assertEquals("小美", text(r, R.id.tv_name));
            assertEquals("深圳", text(r, R.id.tv_address));
            assertEquals("50.0", text(r, R.id.tv_price));
            assertEquals("王者荣耀", text(r, R.id.tv_category));
        }

        // No screen of the app opens MySendOrderActivity; built here, it lists the same purchases.
        MySendOrderActivity s = Robolectric.buildActivity(MySendOrderActivity.class).setup().get();
        // The same three hours appear, one per tab, in the same order as in the purchase list.
        for (int i = 0; i < 3; i++) assertEquals(String.format("2026-03-02 %02d:00", 9 + i), text(row(tab(s, i), 0), R.id.tv_time));
        // The running row at 10 is opened; its detail screen gets the seller's nickname through
        // the intent extra instead of reading it from the server.
        click(row(tab(s, 1), 0));
        SendOrderDetailActivity d = next(SendOrderDetailActivity.class);
        assertEquals("小美", d.getIntent().getStringExtra("nickName"));
    }

    /** Opens the screen from the me tab, lets Android recreate it (as on rotation), and reads two of its tabs. */
    private <T extends FragmentActivity> void recreatedListsKeepTheirTabs(int entry, Class<T> screen) {
        // `recreate` needs an activity controller, so the screen is built again from the intent
        // that the me tab used to start it.
        ActivityController<T> c = Robolectric.buildActivity(screen, fromMeTab(entry, screen).getIntent()).setup();
        // Lays out once before recreating, so the pager's fragments exist and are saved with the
        // state.
        layout(c.get());
        c.recreate();
        idle();
        // After recreation tab 0 must still hold the 9 o'clock pending order and tab 1 only the 10
        // o'clock running one, which shows each restored page kept its own tab index.
        assertEquals("2026-03-02 09:00", text(row(tab(c.get(), 0), 0), R.id.tv_time));
        RecyclerView running = tab(c.get(), 1);
        assertEquals(1, running.getAdapter().getItemCount());
        assertEquals("2026-03-02 10:00", text(row(running, 0), R.id.tv_time));
    }

    @Test
    public void recreatedOrderListsStillShowEachTabsOwnOrders() throws Exception {
        publish("1_09:00-12:00");
        Member buyer = loggedIn("13800000001");
        booking(buyer, 9, OrderApi.PENDING);
        booking(buyer, 10, OrderApi.RUNNING);
        recreatedListsKeepTheirTabs(R.id.ll_get_order, MyGetOrderActivity.class);
        // The seller sees the same two bookings from the receiving side, so both lists are checked
        // with one set of data.
        logIn(seller);
        recreatedListsKeepTheirTabs(R.id.ll_wait_order, MyWaitOrderActivity.class);
    }

    @Test
    public void aPurchaseDetailShowsItsFieldsAndTheButtonsForItsStatus() throws Exception {
        publish("1_09:00-12:00");
        Member buyer = loggedIn("13800000001");
        // Only the pending booking is kept, to compare its id with the order number on the detail
        // screen.
        OrderApi.Co c = booking(buyer, 9, OrderApi.PENDING);
        booking(buyer, 10, OrderApi.RUNNING);
        booking(buyer, 11, OrderApi.DONE);
        MyGetOrderActivity a = fromMeTab(R.id.ll_get_order, MyGetOrderActivity.class);
        MyGetOrderDetailActivity d = detail(a, 0, MyGetOrderDetailActivity.class);
        assertEquals("小美", text(d, R.id.tv_name));
        assertEquals("深圳", text(d, R.id.tv_address));
        assertEquals("王者荣耀", text(d, R.id.iv_cate));
        assertEquals("2026-03-02 09:00:00", text(d, R.id.tv_start_time));
        // The detail screen shows the booked hours as "1" and the money without a decimal ("50"),
        // while the list row shows "50.0".
        assertEquals("1", text(d, R.id.tv_max));
        assertEquals("" + c.id, text(d, R.id.tv_number));
        assertEquals("50", text(d, R.id.tv_money));
        // One row per tab, holding the expected visibility of cancel, submit and the completion
        // block: pending shows only cancel, running only submit, and done only the completion
        // block.
        boolean[][] buttons = {{true, false, false}, {false, true, false}, {false, false, true}};
        for (int i = 0; i < 3; i++) {
            // Each pass opens a new detail screen from tab i, so every row checks a screen loaded
            // for that tab's single order.
            d = detail(a, i, MyGetOrderDetailActivity.class);
            assertEquals(buttons[i][0], shown(d, R.id.btn_cancel));
            assertEquals(buttons[i][1], shown(d, R.id.btn_submit));
            assertEquals(buttons[i][2], shown(d, R.id.ll_btn_complete));
        }
    }

    @Test
    public void cancelAPendingPurchaseWithAReason() throws Exception {
        publish("1_09:00-12:00");
        Member buyer = loggedIn("13800000001");
        OrderApi.Co c = booking(buyer, 9, OrderApi.PENDING);
        MyGetOrderDetailActivity d = detail(fromMeTab(R.id.ll_get_order, MyGetOrderActivity.class), 0, MyGetOrderDetailActivity.class);
        click(d, R.id.btn_cancel);
        // Tapping cancel closes the detail screen as it opens the cancel form.
        assertTrue(d.isFinishing());
        CancelOrderActivity cancel = next(CancelOrderActivity.class);
        assertEquals("小美", text(cancel, R.id.tv_name));
        assertEquals("50", text(cancel, R.id.tv_money));
        click(cancel, R.id.rl_cancel_type);
        // The reason picker opens as a dialog; tapping its second entry fills in the reason shown
        // below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_two));
        assertEquals("服务态度差", text(cancel, R.id.tv_resson));
        click(cancel, R.id.bt_submit);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
        assertEquals(OrderApi.CANCELLED, c.status);
        assertEquals("服务态度差", c.reason);
        // Booking tops up 50 and then pays 50, leaving 0, so a balance of 50 means the cancel
        // refunded the full price.
        assertEquals(50, buyer.balance, 0);
        // A fresh list has nothing pending, because the only booking is now cancelled.
        assertEquals(0, tab(fromMeTab(R.id.ll_get_order, MyGetOrderActivity.class), 0).getAdapter().getItemCount());
    }

    @Test
    public void acceptAReceivedOrderAndBothSidesSeeItInProgress() throws Exception {
        publish("1_09:00-12:00");
        // The buyer is only created and never logged in, because the seller is the one acting
        // here.
        Member buyer = server.newMember("13800000001");
        buyer.nickName = "阿杰";
        OrderApi.Co c = booking(buyer, 9, OrderApi.PENDING);
        logIn(seller);
        MyWaitOrderActivity w = fromMeTab(R.id.ll_wait_order, MyWaitOrderActivity.class);
        // The seller's receiving count on the me tab reads 1 for the single pending booking.
        assertEquals("1", text(main, R.id.tv_count_two));
        assertEquals("接单", text(w, R.id.tv_title));
        RecyclerView pending = tab(w, 0);
        assertEquals("阿杰", text(row(pending, 0), R.id.tv_name));
        click(row(pending, 0));
        MyWaitOrderDetailActivity d = next(MyWaitOrderDetailActivity.class);
        assertEquals("阿杰", text(d, R.id.tv_name));
        assertEquals("2026-03-02 09:00:00", text(d, R.id.tv_start_time));
        click(d, R.id.btn_submit);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // After accepting, the submit button hides on the same screen without reopening it.
        assertFalse(shown(d, R.id.btn_submit));
        assertEquals(OrderApi.RUNNING, c.status);

        // Reopened from a new app start, the booking moves from pending to running on the seller's
        // side.
        w = fromMeTab(R.id.ll_wait_order, MyWaitOrderActivity.class);
        assertEquals(0, tab(w, 0).getAdapter().getItemCount());
        assertEquals("阿杰", text(row(tab(w, 1), 0), R.id.tv_name));
        // The buyer then sees the same booking in the running tab, with the seller's nickname on
        // the row.
        logIn(buyer);
        assertEquals("小美", text(row(tab(fromMeTab(R.id.ll_get_order, MyGetOrderActivity.class), 1), 0), R.id.tv_name));
    }

    @Test
    public void confirmAPurchaseCompleteCreditsTheSeller() throws Exception {
        publish("1_09:00-12:00");
        Member buyer = loggedIn("13800000001");
        // The booking starts out running, so tab 1 holds it and its detail shows the submit
        // button.
        OrderApi.Co c = booking(buyer, 9, OrderApi.RUNNING);
        MyGetOrderDetailActivity d = detail(fromMeTab(R.id.ll_get_order, MyGetOrderActivity.class), 1, MyGetOrderDetailActivity.class);
        click(d, R.id.btn_submit);
        assertEquals("订单已成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(d, R.id.btn_submit));
        assertEquals(OrderApi.DONE, c.status);
        // The seller starts with nothing and receives the full price of 50 when the buyer
        // confirms.
        assertEquals(50, seller.balance, 0);
        // The confirmation must append a bill for the seller with trade type 4; only the last bill
        // is checked.
        Bill income = server.bills.get(server.bills.size() - 1);
        assertEquals(seller.id, income.mid);
        assertEquals(4, income.tradeType);
        assertEquals("" + c.id, text(d, R.id.tv_number));
        // The completed order appears as the single row of the done tab.
        assertEquals(1, tab(fromMeTab(R.id.ll_get_order, MyGetOrderActivity.class), 2).getAdapter().getItemCount());
    }

    @Test
    public void rateACompletedPurchase() throws Exception {
        publish("1_09:00-12:00");
        Member buyer = loggedIn("13800000001");
        OrderApi.Co c = booking(buyer, 9, OrderApi.DONE);
        MyGetOrderDetailActivity d = detail(fromMeTab(R.id.ll_get_order, MyGetOrderActivity.class), 2, MyGetOrderDetailActivity.class);
        click(d, R.id.btn_evaluate);
        assertTrue(d.isFinishing());
        EvaluateActivity e = next(EvaluateActivity.class);
        assertEquals("小美", text(e, R.id.tv_name));
        click(e, R.id.tv_submit_evaluate);
        // Submitting with an empty comment is refused with a toast and the screen stays open.
        assertEquals("评论内容不能为空哦~", ShadowToast.getTextOfLatestToast());
        // Picking this rating checks the stars up to index 2 and leaves index 3 unchecked; it is
        // saved on the order as comment type "1".
        click(e, R.id.rb_two);
        LinearLayout stars = e.findViewById(R.id.ll_star);
        assertTrue(((CheckBox) stars.getChildAt(2)).isChecked());
        assertFalse(((CheckBox) stars.getChildAt(3)).isChecked());
        e.<EditText>findViewById(R.id.et_evaluate).setText("很准时，技术好");
        click(e, R.id.tv_submit_evaluate);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(e.isFinishing());
        // The server order holds the comment text and rating type once the rating is accepted.
        assertEquals("很准时，技术好", c.comment);
        assertEquals("1", c.commentType);
    }

    @Test
    public void reOrderFromACompletedPurchaseOpensTheOrderAgain() throws Exception {
        publish("1_09:00-12:00");
        Member buyer = loggedIn("13800000001");
        OrderApi.Co c = booking(buyer, 9, OrderApi.DONE);
        MyGetOrderDetailActivity d = detail(fromMeTab(R.id.ll_get_order, MyGetOrderActivity.class), 2, MyGetOrderDetailActivity.class);
        // Ordering again closes the detail screen and opens the published order page.
        click(d, R.id.btn_get_more);
        assertTrue(d.isFinishing());
        OrderDetailActivity o = next(OrderDetailActivity.class);
        // The extra named "publishOrderId" carries the booking's id taken from the completed
        // order.
        assertEquals("" + c.id, o.getIntent().getStringExtra("publishOrderId"));
        assertEquals("小美", text(o, R.id.tv_name));
        // The page shows the submit button so the buyer can book again; it opens the submit form
        // with the same category.
        assertTrue(shown(o, R.id.bt_submit));
        click(o, R.id.bt_submit);
        SubmitOrderActivity s = next(SubmitOrderActivity.class);
        assertEquals("王者荣耀", text(s, R.id.tv_job));
        assertEquals("2026-03-02 10:00:00", text(s, R.id.tv_start_time));
    }

    @Test
    public void chatFromAnOrderOpensTheOtherMembersChat() throws Exception {
        publish("1_09:00-12:00");
        Member buyer = loggedIn("13800000001");
        buyer.nickName = "阿杰";
        booking(buyer, 9, OrderApi.PENDING);
        // Opens the chat from the buyer's pending detail; the chat screen's intent carries the
        // other member's id and nickname.
        click(detail(fromMeTab(R.id.ll_get_order, MyGetOrderActivity.class), 0, MyGetOrderDetailActivity.class), R.id.ll_chat);
        Intent chat = next(ChatStandInActivity.class).getIntent();
        // Chat type 1 is expected for a one-to-one chat with the seller.
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals("" + seller.id, chat.getStringExtra("chatId"));
        assertEquals("小美", chat.getStringExtra("chatName"));

        // From the seller's side the same booking opens a chat with the buyer's id and nickname.
        logIn(seller);
        click(detail(fromMeTab(R.id.ll_wait_order, MyWaitOrderActivity.class), 0, MyWaitOrderDetailActivity.class), R.id.ll_chat);
        chat = next(ChatStandInActivity.class).getIntent();
        assertEquals("" + buyer.id, chat.getStringExtra("chatId"));
        assertEquals("阿杰", chat.getStringExtra("chatName"));
    }

    @Test
    public void ordersChangedMeanwhileAreRefusedWithTheServersMessage() throws Exception {
        publish("1_09:00-12:00");
        Member buyer = loggedIn("13800000001");
        OrderApi.Co c = booking(buyer, 9, OrderApi.PENDING);
        MyGetOrderDetailActivity d = detail(fromMeTab(R.id.ll_get_order, MyGetOrderActivity.class), 0, MyGetOrderDetailActivity.class);
        // Changed on the server object after the detail screen loaded, so the screen still shows
        // cancel while the server refuses it.
        c.status = OrderApi.RUNNING;                                      // the seller accepted meanwhile
        click(d, R.id.btn_cancel);
        CancelOrderActivity cancel = next(CancelOrderActivity.class);
        click(cancel, R.id.bt_submit);
        assertEquals("订单已接单，无法取消", ShadowToast.getTextOfLatestToast());
        // The refused cancel keeps the form open and refunds nothing: the booking's top-up and
        // payment of 50 leave the balance at 0.
        assertFalse(cancel.isFinishing());
        assertEquals(0, buyer.balance, 0);

        // A second booking at 10 is the only pending one, because the first is now running, so the
        // seller's first pending row is this one.
        OrderApi.Co other = booking(buyer, 10, OrderApi.PENDING);
        logIn(seller);
        MyWaitOrderDetailActivity w = detail(fromMeTab(R.id.ll_wait_order, MyWaitOrderActivity.class), 0, MyWaitOrderDetailActivity.class);
        other.status = OrderApi.CANCELLED;                                // the buyer cancelled meanwhile
        click(w, R.id.btn_submit);
        assertEquals("订单状态已变更，无法接单", ShadowToast.getTextOfLatestToast());
        // After the refusal the accept button stays visible, unlike a successful accept.
        assertTrue(shown(w, R.id.btn_submit));
    }
}
