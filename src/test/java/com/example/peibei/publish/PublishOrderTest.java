/*
 * Publishes an order through its three screens in turn (category, weekly times, content) and
 * checks each screen's refusals before moving on. The test then checks the server record and finds
 * the order in the home feed, the category list, my list and the detail. A second test opens the
 * content screen directly with the extras a finished time screen would pass, and checks that a
 * refusal from the server leaves nothing published. Pictures come from addPicture, which answers
 * the picture selector's result intent in place of the selector.
 */
package com.example.peibei.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.peibei.R;
import com.example.peibei.ui.activity.CateOrderActivity;
import com.example.peibei.ui.activity.ChooseCateActivity;
import com.example.peibei.ui.activity.ChooseOrderContentActivity;
import com.example.peibei.ui.activity.ChooseOrderTimeActivity;
import com.example.peibei.ui.activity.ISendBillActivity;
import com.example.peibei.ui.activity.MainActivity;
import com.example.peibei.ui.activity.OrderDetailActivity;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import stubserver.Member;
import stubserver.OrderApi;

/** Job D3 (publish an order in three steps) and the sensitive-word refusal. */
public class PublishOrderTest extends PublishBase {

    /** Picks a picture through the picture selector: the tile starts it, and it answers with the file. */
    private static void addPicture(Activity content, int tile, File file) {
        // The tile starts the selector for a result. The started intent is checked, then answered
        // with RESULT_OK and a PictureBean under "picture_result".
        content.findViewById(tile).performClick();
        ShadowActivity.IntentForResult started = shadowOf(content).getNextStartedActivityForResult();
        assertEquals(PictureSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(content).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("picture_result", new PictureBean(file.getPath(), Uri.fromFile(file), true)));
        // Clearing the started activities keeps this start out of later checks, such as the
        // MainActivity start expected after publishing.
        shadowOf(content).clearNextStartedActivities();
        idle();
    }

    @Test
    public void publishingInThreeStepsPutsTheOrderInEveryList() throws Exception {
        Member m = member("13800000703", true);
        // The city name and code go into preferences before the content screen opens, and that
        // screen shows the city name.
        sp().putString("cityName", "北京");
        sp().putString("cityCode", "101010100");

        ChooseCateActivity cate = open(ChooseCateActivity.class, to(ChooseCateActivity.class));
        RecyclerView cates = cate.findViewById(R.id.rv_cate);
        // Row 4 is checked by its text and chosen, and the server later records categoryId 5.
        assertTrue(texts(row(cates, 4)).contains("K歌"));
        row(cates, 4).performClick();
        click(cate, R.id.tv_next);
        ChooseOrderTimeActivity time = next(cate, ChooseOrderTimeActivity.class);

        RecyclerView weeks = time.findViewById(R.id.rv_week_time);
        row(weeks, 0).performClick();                  // Monday, chosen at first, off
        click(time, R.id.tv_next);
        assertEquals("请至少选择一个时间段", toast());
        // Nothing was started, so the refusal kept the user on the time screen.
        assertNull(shadowOf(time).getNextStartedActivity());
        row(weeks, 2).performClick();                  // Wednesday on
        row(weeks, 2).findViewById(R.id.ll_week_time).performClick();
        idle();
        // A start of 20 after an end of 8 is refused, and the row keeps 00:00. The next pick of 8
        // and 12 then shows 08:00-12:00.
        pick(20, 8);
        assertEquals("开始时间不能超过结束时间，请重新选择", toast());
        assertEquals("00:00", ((TextView) row(weeks, 2).findViewById(R.id.tv_start_time)).getText().toString());
        row(weeks, 2).findViewById(R.id.ll_week_time).performClick();
        idle();
        pick(8, 12);
        assertEquals("08:00", ((TextView) row(weeks, 2).findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("12:00", ((TextView) row(weeks, 2).findViewById(R.id.tv_end_time)).getText().toString());
        row(weeks, 6).performClick();                  // Sunday on, all day
        click(time, R.id.tv_next);
        ChooseOrderContentActivity content = next(time, ChooseOrderContentActivity.class);

        assertEquals("北京", text(content, R.id.tv_city_name));
        // The first tap has no content, the second no picture and the third no price. Each missing
        // field gets its own toast.
        click(content, R.id.btn_submit);
        assertEquals("内容不能为空", toast());
        ((EditText) content.findViewById(R.id.et_order)).setText("周末一起K歌，唱到尽兴");
        click(content, R.id.btn_submit);
        assertEquals("图片不能为空", toast());
        addPicture(content, R.id.rl_add_one, photo("a.png", Color.RED));
        addPicture(content, R.id.rl_add_two, photo("b.png", Color.GREEN));
        addPicture(content, R.id.rl_add_three, photo("c.png", Color.BLUE));
        click(content, R.id.btn_submit);
        assertEquals("金额不能为空", toast());
        // The amount chosen with tv_money_two plus one step from the right control comes to 101.
        click(content, R.id.tv_money_two);
        click(content, R.id.rl_edit_money_right);
        assertEquals("101", text(content, R.id.et_money));
        click(content, R.id.btn_submit);
        assertEquals("发布成功", toast());
        assertTrue(content.isFinishing());
        // After success the content screen finishes and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());

        assertEquals(1, server.orders.published.size());
        OrderApi.Po p = server.orders.published.values().iterator().next();
        assertEquals(m.id, p.mid);
        assertEquals(5, p.categoryId);
        assertEquals(101.0, p.price, 0);
        // Wednesday 08-12 and Sunday all day are sent joined by ",". Monday was turned off, so it
        // is absent.
        assertEquals("3_08:00-12:00,7_00:00-23:00", p.timeLimit);
        assertEquals(3, p.imgs.size());
        // The last path segment of each picture URL must name a file the server stored, which
        // shows that all three uploads happened.
        for (String url : p.imgs) assertTrue(server.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));

        String order = "周末一起K歌，唱到尽兴";
        assertTrue(screen(home()).contains(order));
        // The category list is opened with id 5, the category recorded above.
        assertTrue(screen(open(CateOrderActivity.class, to(CateOrderActivity.class).putExtra("caption", "K歌").putExtra("id", 5)))
                .contains(order));
        ISendBillActivity mine = open(ISendBillActivity.class, to(ISendBillActivity.class));
        assertTrue(screen(mine).contains(order));
        OrderDetailActivity detail = open(OrderDetailActivity.class,
                to(OrderDetailActivity.class).putExtra("publishOrderId", String.valueOf(p.id)));
        assertEquals(order, text(detail, R.id.tv_content));
        assertEquals("K歌", text(detail, R.id.tv_category));
        assertEquals("101", text(detail, R.id.tv_price));
        assertEquals("周三周日", text(detail, R.id.tv_week));
    }

    @Test
    public void aTextWithAListedWordIsRefusedWithTheServersMessageAndNothingIsPublished() throws Exception {
        member("13800000704", true);
        ChooseOrderContentActivity content = open(ChooseOrderContentActivity.class,
                to(ChooseOrderContentActivity.class).putExtra("categoryId", 1).putExtra("timeLimit", "1_00:00-23:00,"));
        ((EditText) content.findViewById(R.id.et_order)).setText("带你赢钱，专业赌博");
        addPicture(content, R.id.rl_add_one, photo("a.png", Color.RED));
        click(content, R.id.tv_money_one);
        click(content, R.id.btn_submit);
        // The server's refusal message is toasted as given. The screen stays open, nothing is
        // started and no order is stored.
        assertEquals("内容包含敏感词，请修改后再提交", toast());
        assertFalse(content.isFinishing());
        assertNull(shadowOf(content).getNextStartedActivity());
        assertTrue(server.orders.published.isEmpty());
    }
}
