/*
 * Drives the screen listing my published orders against the server object kept by the base class.
 * Orders are put straight into server.orders through published(). The list is opened either
 * through the me tab or from a bare intent, and its rows lead to the detail or edit screens. Each
 * test checks both what the screens show and the order record on the server, so a change on either
 * side shows up. myOrders, myRow, detailOf and editOf chain onto PublishBase's open, row and next,
 * and next only works if the previous screen has just started the expected activity.
 */
package com.example.peibei.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.peibei.R;
import com.example.peibei.start.StartTest;
import com.example.peibei.ui.activity.CateOrderActivity;
import com.example.peibei.ui.activity.EditOrderActivity;
import com.example.peibei.ui.activity.ISendBillActivity;
import com.example.peibei.ui.activity.MainActivity;
import com.example.peibei.ui.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

import stubserver.Member;
import stubserver.OrderApi;
import stubserver.PeibeiServer;

/** Jobs D6-D8: my published orders, editing and deleting one. */
public class MyOrdersTest extends PublishBase {

    /** My published orders, as the me tab opens them. */
    private static ISendBillActivity myOrders() {
        // Opens the list from a bare intent instead of through the me tab, so a member must
        // already be logged in. The base open idles the looper, so the first page has loaded when
        // this returns.
        return open(ISendBillActivity.class, to(ISendBillActivity.class));
    }

    private static View myRow(ISendBillActivity list, int i) {
        // i is a layout position. The base row lays the list out 1080 pixels wide before looking
        // the row up; without that, findViewByPosition finds nothing on a list that was never laid
        // out.
        return row(list.findViewById(R.id.order_list), i);
    }

    private static OrderDetailActivity detailOf(ISendBillActivity list, int i) {
        // A tap on the whole row starts the detail. next then asserts that the activity started
        // last was OrderDetailActivity and builds it from that intent.
        myRow(list, i).performClick();
        return next(list, OrderDetailActivity.class);
    }

    private static EditOrderActivity editOf(ISendBillActivity list, int i) {
        // The edit screen is reached through the row's ll_edit control. A tap on the row itself
        // starts the detail, which would fail next's class-name assertion.
        myRow(list, i).findViewById(R.id.ll_edit).performClick();
        return next(list, EditOrderActivity.class);
    }

    @Test
    public void theMeTabListsMyPublishedOrdersAndARowOpensItsDetail() {
        // Orders are placed in this order: mine in category 1, another member's, then mine in
        // category 9. The earlier of my two orders is the one found at row 1 below, which is why
        // detailOf uses index 1.
        Member m = member("13800000705", true);
        published(m, 1, "王者上分带飞", 60.5);
        published(server.newMember("13800000706"), 1, "别人的单", 10);
        published(m, 9, "晨跑配速六分", 30);
        MainActivity main = home();
        click(main, R.id.me_btn);
        // Reaches the list as a user does, through the fragment the me tab shows, to cover that
        // entry point. myOrders skips this path.
        StartTest.shown(main).getView().findViewById(R.id.ll_send_order).performClick();
        ISendBillActivity list = next(main, ISendBillActivity.class);

        String s = screen(list);
        // screen joins every visible text with "|". A trailing "|" therefore pins the text as the
        // whole content of one view, and "|60|" checks that the price of 60.5 is displayed as 60
        // in a view of its own.
        assertTrue(s, s.contains("晨跑配速六分|"));
        assertTrue(s.contains("王者上分带飞|"));
        assertTrue(s.contains("|60|"));
        // The other member's order must be left out. That leaves two rows, so the empty view stays
        // hidden.
        assertFalse(s.contains("别人的单"));
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());

        OrderDetailActivity detail = detailOf(list, 1);
        assertEquals("王者上分带飞", text(detail, R.id.tv_content));
        assertEquals("王者荣耀", text(detail, R.id.tv_category));
        assertEquals("60", text(detail, R.id.tv_price));
        assertEquals("周一", text(detail, R.id.tv_week));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_submit).getVisibility());   // no booking of my own order
    }

    @Test
    public void editingChangesPriceAgeGenderAndTimesAndTheDetailShowsThem() {
        Member m = member("13800000707", true);
        // published gives price 60 and Monday 09:00-18:00, and the form must load those values
        // before anything is changed.
        OrderApi.Po p = published(m, 1, "王者上分带飞", 60);
        ISendBillActivity list = myOrders();
        EditOrderActivity edit = editOf(list, 0);
        assertEquals("王者上分带飞", text(edit, R.id.tv_dec));
        assertEquals("60", text(edit, R.id.et_money));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_set_age)).isChecked());
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_set_sex)).isChecked());

        // One tap on the right money control raises 60 by one. The field shows the double form
        // "61.0", while the list and detail later show 61.
        click(edit, R.id.rl_edit_money_right);
        assertEquals("61.0", text(edit, R.id.et_money));
        ((SeekBar) edit.findViewById(R.id.seek_bar)).setProgress(10);
        // With the seek bar at progress 10 the upper age shows 28, and that same string reaches
        // the server as ageLimit below.
        assertEquals("28", text(edit, R.id.tv_max));
        click(edit, R.id.rb_male);
        RecyclerView times = edit.findViewById(R.id.rv_choose_time);
        row(times, 0).findViewById(R.id.ll_week_time).performClick();    // Monday 09-18 becomes 10-20
        // Idling lets the time picker dialog appear before pick looks for the latest dialog.
        // pick(10, 20) turns the start and end wheels to 10 and 20, which gives Monday
        // 10:00-20:00.
        idle();
        pick(10, 20);
        click(edit, R.id.ll_add_week);                                      // a new slot, turned to Friday
        row(edit.findViewById(R.id.rv_week_time), 1).findViewById(R.id.rb_week).performClick();
        idle();
        // The new slot's day picker has one wheel. Position 4 on it is stored on the server as day
        // 5, and the slot keeps its default 00:00-23:00.
        pick(4);
        row(times, 1).performClick();                                       // and chosen
        click(edit, R.id.tv_send_edit);
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
        // p is the object the server's handler updated, so these fields show what the form sent.
        // Slots are sent as day_start-end and joined with ",": the edited Monday comes first, then
        // the added Friday.
        assertEquals("28", p.ageLimit);
        assertEquals("1", p.gender);
        assertEquals("1_10:00-20:00,5_00:00-23:00", p.timeLimit);

        // A fresh list is opened so that its rows and the detail read the edited values back from
        // the server, not from the rows loaded before the edit.
        list = myOrders();
        assertTrue(screen(list).contains("|61|"));
        OrderDetailActivity detail = detailOf(list, 0);
        assertEquals("61", text(detail, R.id.tv_price));
        assertEquals("周一周五", text(detail, R.id.tv_week));
        // tv_tips shows the gender value "1" that was sent above.
        assertEquals("1", text(detail, R.id.tv_tips));
    }

    @Test
    public void anEditWithItsLastTimeRowTurnedOffSendsTheOtherSlotsAlone() {
        Member m = member("13800000710", true);
        OrderApi.Po p = published(m, 1, "王者上分带飞", 60);
        // The second slot, Wednesday 14-18, is added to both slots and timeLimit so the two agree
        // before the form loads them.
        p.slots.add(new int[]{3, 14, 18});
        p.timeLimit = "1_09:00-18:00,3_14:00-18:00";
        String[] sent = new String[1];
        // The existing handler is kept and wrapped. The wrapper records the timeLimit parameter
        // and then delegates, so the server still applies the edit and p.timeLimit can be checked
        // as well. sent is a one-element array because a lambda may capture only effectively final
        // locals.
        PeibeiServer.Handler edit = server.routes.get("/qw/app/order/editPublishOrder");
        server.on("/qw/app/order/editPublishOrder", r -> {
            sent[0] = r.param("timeLimit");
            return edit.handle(r);
        });
        EditOrderActivity form = editOf(myOrders(), 0);
        row(form.findViewById(R.id.rv_choose_time), 1).performClick();       // Wednesday off
        click(form, R.id.tv_send_edit);
        assertEquals("修改成功", toast());
        // Turning off the last chosen row drops that slot entirely, with no trailing separator, in
        // both the sent value and the stored one.
        assertEquals("1_09:00-18:00", sent[0]);
        assertEquals("1_09:00-18:00", p.timeLimit);
    }

    @Test
    public void editingAnOrderDeletedMeanwhileSaysSoAndClosesTheForm() {
        Member m = member("13800000711", true);
        OrderApi.Po p = published(m, 1, "王者上分带飞", 60);
        ISendBillActivity list = myOrders();
        p.deleted = true;                                                    // deleted on another device
        // The form loads the order when it opens. The server now treats it as deleted, so the form
        // shows the message and finishes without the send control ever being tapped.
        EditOrderActivity edit = editOf(list, 0);
        assertEquals("订单不存在或已删除", toast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editRefusesAnEmptyTextOrPriceAListedWordAndAStartAfterTheEnd() {
        Member m = member("13800000708", true);
        OrderApi.Po p = published(m, 1, "王者上分带飞", 60);
        EditOrderActivity edit = editOf(myOrders(), 0);
        // Each check is met in turn with a single send: empty text, text with a listed word, then
        // an empty price. Every one is refused with its own toast.
        EditText text = edit.findViewById(R.id.tv_dec), price = edit.findViewById(R.id.et_money);
        text.setText("");
        click(edit, R.id.tv_send_edit);
        assertEquals("内容不能为空", toast());
        text.setText("上分，顺便聊赌博");
        click(edit, R.id.tv_send_edit);
        assertEquals("您的输入含有不合法的内容或图片，请遵守用户协议相关内容", toast());
        text.setText("王者上分带飞");
        price.setText("");
        click(edit, R.id.tv_send_edit);
        assertEquals("金额不能为空", toast());
        row(edit.findViewById(R.id.rv_choose_time), 0).findViewById(R.id.ll_week_time).performClick();
        idle();
        // A start of 20 against an end of 8 is refused as soon as the picker is confirmed, before
        // any send.
        pick(20, 8);
        assertEquals("开始时间不能超过结束时间，请重新选择", toast());
        // Nothing reached the server: the form stays open, and the record keeps price 60 and its
        // Monday 09-18 slot.
        assertFalse(edit.isFinishing());
        assertEquals(60, p.price, 0);
        assertEquals("1_09:00-18:00", p.timeLimit);
    }

    @Test
    public void deletingAfterTheConfirmReloadsTheListAndTheOrderIsGoneEverywhere() {
        Member m = member("13800000709", true);
        // Both orders are in category 1. gone is published first, so it sits at row 1, which is
        // the row deleted below.
        OrderApi.Po gone = published(m, 1, "王者上分带飞", 60);
        published(m, 1, "和平精英吃鸡", 40);
        ISendBillActivity list = myOrders();
        // ll_delate is the id as it stands. The tap opens a confirm dialog, and after idling
        // ShadowDialog reports it as the latest dialog.
        myRow(list, 1).findViewById(R.id.ll_delate).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除当前订单吗？"));
        // tap finds the button inside the dialog's decor view by its exact text.
        tap(confirm.getWindow().getDecorView(), "删除");
        assertEquals("删除成功", toast());
        // The same list activity is read again: after the delete it has reloaded, and only the
        // other order remains.
        String s = screen(list);
        assertFalse(s.contains("王者上分带飞"));
        assertTrue(s.contains("和平精英吃鸡"));

        assertTrue(gone.deleted);
        // The home feed and the category 1 list must also drop the order, which shows it was
        // removed on the server and not only from my list.
        for (String shown : new String[]{screen(home()), screen(open(CateOrderActivity.class,
                to(CateOrderActivity.class).putExtra("caption", "王者荣耀").putExtra("id", 1)))}) {
            assertTrue(shown.contains("和平精英吃鸡"));
            assertFalse(shown.contains("王者上分带飞"));
        }
        // Opening the deleted order's detail by id leaves the content text empty.
        OrderDetailActivity detail = open(OrderDetailActivity.class, to(OrderDetailActivity.class).putExtra("publishOrderId", String.valueOf(gone.id)));
        assertEquals("", text(detail, R.id.tv_content));
    }

    @Test
    public void aRowReusedForAnOrderWithFewerPicturesShowsNoneOfTheDeletedOnesPictures() throws Exception {
        Member m = member("13800000712", true);
        // This order keeps the single placeholder picture from published. Being older, it moves up
        // to row 0 once the newer order is deleted, so row 0 is rebound to it.
        published(m, 1, "和平精英吃鸡", 40);                                  // one picture
        OrderApi.Po three = published(m, 1, "王者上分带飞", 60);
        // The newer order's placeholder is replaced with three real PNG files, so loading them
        // actually yields drawables.
        three.imgs.clear();
        for (String n : new String[]{"a", "b", "c"})
            three.imgs.add(server.putFile(n + three.id + ".png", Files.readAllBytes(photo(n + ".png", Color.RED).toPath())));
        ISendBillActivity list = myOrders();
        ImageView second = myRow(list, 0).findViewById(R.id.iv_img_two);
        // Waits at most ten seconds for the picture, idling the main looper each round so the
        // loaded image can be delivered to the view.
        for (long end = System.currentTimeMillis() + 10000; second.getDrawable() == null && System.currentTimeMillis() < end; idle())
            Thread.sleep(20);                                                // the picture loads off the main thread
        assertNotNull(second.getDrawable());

        myRow(list, 0).findViewById(R.id.ll_delate).performClick();
        idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertEquals("删除成功", toast());
        View row = myRow(list, 0);
        assertTrue(texts(row).contains("和平精英吃鸡"));
        // After the rebind the second and third image views must be empty, because the remaining
        // order has only one picture.
        assertNull(((ImageView) row.findViewById(R.id.iv_img_two)).getDrawable());
        assertNull(((ImageView) row.findViewById(R.id.iv_img_three)).getDrawable());
    }
}
