/*
 * Robolectric tests that drive the member screens against the stub server: search with follow
 * toggles, a member's profile with follow, block, chat and its posts and orders tabs, reporting
 * with uploaded pictures, profile recreation, picture reuse in scrolled order rows, and the login
 * and block rules. Each test seeds members, posts or orders straight into the server's
 * collections. It then clicks through the UI and asserts both the text on screen and the server
 * state that results. The home pages and profile tabs are reached through their ViewPager's
 * FragmentPagerAdapter. Row, text and started-intent lookups come from the static helpers of
 * HomeTest.
 */
package com.example.peibei.home;

import static com.example.peibei.home.HomeTest.list;
import static com.example.peibei.home.HomeTest.open;
import static com.example.peibei.home.HomeTest.picture;
import static com.example.peibei.home.HomeTest.row;
import static com.example.peibei.home.HomeTest.sp;
import static com.example.peibei.home.HomeTest.started;
import static com.example.peibei.home.HomeTest.text;
import static com.example.peibei.home.HomeTest.waitForPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.peibei.AppTestBase;
import com.example.peibei.R;
import com.example.peibei.start.StartTest;
import com.example.peibei.ui.activity.DynamicDetailActivity;
import com.example.peibei.ui.activity.LoginActivity;
import com.example.peibei.ui.activity.OrderDetailActivity;
import com.example.peibei.ui.activity.PersonalInfoActivity;
import com.example.peibei.ui.activity.ReportActivity;
import com.example.peibei.ui.activity.SearchActivity;
import com.example.peibei.ui.fragment.HomeFragmentThree;
import com.tencent.qcloud.tuicore.ChatStandInActivity;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelectActivity;
import com.wildma.pictureselector.PictureSelector;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.DynamicApi;
import stubserver.Member;

public class MembersTest extends AppTestBase {

    @Before
    public void agreed() {
        // Set before any activity is built, so every launch in these tests reads the user
        // agreement as already accepted.
        sp().putBoolean("userAgreement", true);
    }

    private View home(int page) {
        // Starts the app and takes the fragment it shows, which must be a HomeFragmentThree or the
        // cast fails. It returns the root view of the requested page of that fragment's ViewPager;
        // page 1 holds the search button and order list used below.
        HomeFragmentThree home = (HomeFragmentThree) StartTest.shown(StartTest.startApp());
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /** A member's profile, opened with the intent a home row or search row starts. */
    private static PersonalInfoActivity profile(Member m) {
        // The profile takes the member id under "mid" as a string, so the long id is concatenated
        // onto an empty string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra("mid", "" + m.id);
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        // setup() has already run the activity to resumed; idle() comes after it so the profile's
        // loaded member data is in its views before it is returned.
        idle();
        return profile;
    }

    private static View tab(Activity profile, int i) {
        // Page 0 of the profile pager holds the member's posts and page 1 their orders, as the
        // tests below read them.
        ViewPager pager = profile.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Taps 添加图片 and answers the picker with the real cropped file the stand-in would return. */
    private static void pickPicture(ReportActivity report, int n) throws Exception {
        report.findViewById(R.id.rl_add_one).performClick();
        // The tap must have started PictureSelectActivity for a result, and that same intent is
        // answered below so the report screen matches the reply to its request.
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectActivity.class.getName(), picker.getComponent().getClassName());
        // Each call writes a 20x20 JPEG at quality 90 named report<n>.jpg into the cache dir, so
        // four calls leave four separate files. The last one is later compared by size with what
        // the server stored.
        File file = new File(report.getCacheDir(), "report" + n + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(PictureSelector.PICTURE_RESULT, new PictureBean(file.getPath(), Uri.fromFile(file), true)));
        idle();
    }

    // ---- jobs

    @Test
    public void searchRecommendsFindsAndFollowsFromBothListsUpdatingTheTappedRow() {
        Member me = loggedIn("13800000621");
        Member star = server.newMember("13800000622");
        star.nickName = "星星";
        // Member 623 follows star, so star has one follower; the hot list is expected to put star
        // in row 0 with a follows count of "1".
        server.newMember("13800000623").following.add(star.id);
        Member other = server.newMember("13800000624");
        other.nickName = "小星";
        click(home(1), R.id.rl_search);
        SearchActivity search = open(SearchActivity.class);
        View s = search.getWindow().getDecorView();
        View top = row(s, R.id.rv_hot_list, 0);
        assertEquals("星星", text(top, R.id.tv_name));
        assertEquals("" + star.autoId, text(top, R.id.tv_id));
        assertEquals("1", text(top, R.id.tv_follows));

        click(top, R.id.ll_no_follow);
        assertTrue(me.following.contains(star.id));
        // The row is looked up again after the click instead of reusing top, and the follow button
        // must now be hidden with ll_followed shown in its place.
        top = row(s, R.id.rv_hot_list, 0);
        assertEquals(View.VISIBLE, top.findViewById(R.id.ll_followed).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.ll_no_follow).getVisibility());
        click(top, R.id.ll_followed);
        assertFalse(me.following.contains(star.id));
        assertEquals(View.VISIBLE, row(s, R.id.rv_hot_list, 0).findViewById(R.id.ll_no_follow).getVisibility());

        ((EditText) s.findViewById(R.id.et_search)).setText("星");
        idle();
        assertEquals(2, list(s, R.id.rv_search_list).getAdapter().getItemCount());
        assertEquals("小星", text(row(s, R.id.rv_search_list, 1), R.id.tv_name));
        click(row(s, R.id.rv_search_list, 1), R.id.ll_no_follow);
        assertTrue(me.following.contains(other.id));
        // In the search list the same ll_no_follow view is clicked twice. The first click follows
        // and the second unfollows, unlike the hot row, which swaps to ll_followed.
        click(row(s, R.id.rv_search_list, 1), R.id.ll_no_follow);
        assertFalse(me.following.contains(other.id));
        // A follow and unfollow made in the search list must leave hot-list row 1 showing the
        // follow button.
        assertEquals(View.VISIBLE, row(s, R.id.rv_hot_list, 1).findViewById(R.id.ll_no_follow).getVisibility());

        // Tapping a row's body, not its button, opens the profile with that member's id as "mid".
        row(s, R.id.rv_search_list, 0).performClick();
        assertEquals("" + star.id, started(PersonalInfoActivity.class).getStringExtra("mid"));
    }

    /** A post of the member's, in the server's square. */
    private DynamicApi.Post postBy(Member her) {
        // Gives the post a fresh server id and stores it in the server's posts map under that id.
        // The title is what the profile's posts tab shows in tv_dec.
        DynamicApi.Post post = new DynamicApi.Post();
        post.id = server.nextId();
        post.mid = her.id;
        post.title = "今天天气好";
        post.addTime = "2024-05-15 10:00";
        server.dynamics.posts.put(post.id, post);
        return post;
    }

    @Test
    public void profileShowsTheMemberFollowsBlocksChatsAndOpensTheirPostsAndOrders() throws Exception {
        Member me = loggedIn("13800000625");
        Member her = server.newMember("13800000626");
        her.nickName = "小美";
        her.area = "杭州";
        her.sign = "周末有空";
        // publish returns the new order's id as a string. Its "66" argument reappears at the end
        // of the order row text checked below.
        String order = HomeTest.publish(server, her, 1, "北京市", "66");
        DynamicApi.Post post = postBy(her);

        // The first order on home page 1 is hers, so tapping its avatar opens her profile.
        row(home(1), R.id.rv_order_list, 0).findViewById(R.id.iv_head).performClick();
        PersonalInfoActivity profile = open(PersonalInfoActivity.class);
        View p = profile.getWindow().getDecorView();
        assertEquals("小美", text(p, R.id.tv_name));
        assertEquals("ID：" + her.autoId, text(p, R.id.tv_id));
        assertEquals("来自杭州", text(p, R.id.tv_address));
        assertEquals("周末有空", text(p, R.id.tv_sign));
        assertEquals("粉丝 0", text(p, R.id.tv_follow));
        // Opening the profile while logged in records the viewer in the member's visitors.
        assertTrue(her.visitors.contains(me.id));

        click(p, R.id.ll_no_follow);
        // Following raises the shown follower count from 0 to 1, and unfollowing drops it back to
        // 0.
        assertEquals("粉丝 1", text(p, R.id.tv_follow));
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_followed).getVisibility());
        click(p, R.id.ll_followed);
        assertEquals("粉丝 0", text(p, R.id.tv_follow));
        assertFalse(me.following.contains(her.id));

        click(p, R.id.tv_black);
        // Blocking first asks for confirmation in a dialog, and the block is only recorded after
        // tv_sure. Unblocking below takes one click with no dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        assertTrue(me.blacklist.contains(her.id));
        assertEquals("取消拉黑", text(p, R.id.tv_black));
        click(p, R.id.tv_black);
        assertFalse(me.blacklist.contains(her.id));
        assertEquals("拉黑", text(p, R.id.tv_black));

        click(p, R.id.ll_chat);
        // The chat button starts the chat activity with the member's nickname as "chatName".
        assertEquals("小美", started(ChatStandInActivity.class).getStringExtra("chatName"));

        View posts = tab(profile, 0);
        assertEquals("今天天气好", text(row(posts, R.id.order_list, 0), R.id.tv_dec));
        row(posts, R.id.order_list, 0).performClick();
        // The posts row passes the whole post as a serialized RecordsDTO under "dynamic", and its
        // id must be the seeded post's id.
        assertEquals(post.id, ((com.belbenia.common.bean.Dynamic.RecordsDTO) started(DynamicDetailActivity.class)
                .getSerializableExtra("dynamic")).getId());
        View orders = tab(profile, 1);
        assertEquals("陪玩66", text(row(orders, R.id.order_list, 0), R.id.tv_dec));
        row(orders, R.id.order_list, 0).performClick();
        // The order row opens the order detail with the id that publish returned as
        // "publishOrderId".
        assertEquals(order, started(OrderDetailActivity.class).getStringExtra("publishOrderId"));
    }

    @Test
    public void reportFromTheProfileSendsReasonsTextAndFourUploadedPictures() throws Exception {
        Member me = loggedIn("13800000627");
        Member cheat = server.newMember("13800000628");
        click(profile(cheat).getWindow().getDecorView(), R.id.tv_report);
        ReportActivity report = open(ReportActivity.class);
        View r = report.getWindow().getDecorView();

        // Submitting with no reason selected only shows a toast, and nothing reaches the server.
        click(r, R.id.bt_submit);
        assertEquals("至少选择一个举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(server.reports.isEmpty());

        // Rows act as toggles: 1, 4 and 0 are selected, then 0 is tapped again and deselected.
        // Only two reasons are therefore sent, joined by a comma in row order.
        row(r, R.id.rv_report, 1).performClick();
        row(r, R.id.rv_report, 4).performClick();
        row(r, R.id.rv_report, 0).performClick();
        row(r, R.id.rv_report, 0).performClick();
        ((EditText) r.findViewById(R.id.et_feedback)).setText("收钱不来");
        for (int i = 1; i <= 4; i++) pickPicture(report, i);
        click(r, R.id.bt_submit);

        assertEquals("已收到您的举报，我们会尽快核实情况", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        assertEquals(1, server.reports.size());
        assertEquals(me.id, server.reports.get(0).getLongValue("mid"));
        assertEquals(cheat.id, server.reports.get(0).getLongValue("targetMId"));
        assertEquals("诈骗,标价与实际不符", server.reports.get(0).getString("reason"));
        assertEquals("收钱不来", server.reports.get(0).getString("content"));
        // "img" is a comma-separated list of four URLs. The last path segment of the fourth is the
        // key of the stored upload, whose byte count must equal report4.jpg's.
        String[] imgs = server.reports.get(0).getString("img").split(",");
        assertEquals(4, imgs.length);
        byte[] sent = Files.readAllBytes(new File(report.getCacheDir(), "report4.jpg").toPath());
        assertEquals(sent.length, server.files.get(imgs[3].substring(imgs[3].lastIndexOf('/') + 1)).length);
    }

    @Test
    public void profileTabsComeBackWithTheMembersPostsAndOrdersWhenRecreated() throws Exception {
        Member her = server.newMember("13800000631");
        HomeTest.publish(server, her, 1, "北京市", "66");
        postBy(her);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra("mid", "" + her.id);
        ActivityController<PersonalInfoActivity> profile = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup();
        idle();
        // After recreate the pager's fragments are restored by the fragment manager, not newly
        // made by getItem. They are therefore found by the "android:switcher:<pager
        // id>:<position>" tag that FragmentPagerAdapter gives its pages.
        profile.recreate();
        idle();
        String tag = "android:switcher:" + R.id.viewpager + ":";
        View posts = profile.get().getSupportFragmentManager().findFragmentByTag(tag + 0).getView();
        assertEquals("今天天气好", text(row(posts, R.id.order_list, 0), R.id.tv_dec));
        View orders = profile.get().getSupportFragmentManager().findFragmentByTag(tag + 1).getView();
        assertEquals("陪玩66", text(row(orders, R.id.order_list, 0), R.id.tv_dec));
    }

    @Test
    public void profileOrderRowsScrolledIntoViewShowOnlyTheirOwnPictures() throws Exception {
        Member her = server.newMember("13800000632");
        String pic = picture(server);
        // Thirteen orders priced 1 to 13: the first three carry one picture and the other ten
        // carry three.
        for (int i = 0; i < 13; i++) {
            String id = HomeTest.publish(server, her, 1, "北京市", "" + (i + 1));
            server.orders.published.get(Long.parseLong(id)).imgs = i < 3 ? Arrays.asList(pic) : Arrays.asList(pic, pic, pic);
        }
        RecyclerView orders = tab(profile(her), 1).findViewById(R.id.order_list);
        // A 1080x300 list binds only a few rows at a time. Scrolling 60 times by 100 pixels, 6000
        // pixels in all, reaches the end, so rows are bound again into reused views.
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 1080, 300);
        waitForPicture(orders.getChildAt(0).findViewById(R.id.iv_img_three));
        for (int i = 0; i < 60; i++) orders.scrollBy(0, 100);
        idle();
        // Position 12 is expected to hold a one-picture order. Its view may have been used before
        // by a three-picture row, so the second image must be empty, not left over.
        View last = orders.findViewHolderForAdapterPosition(12).itemView;
        waitForPicture(last.findViewById(R.id.iv_img_one));
        assertNull(((ImageView) last.findViewById(R.id.iv_img_two)).getDrawable());
    }

    // ---- rules

    @Test
    public void profileActionsNeedLoginAndRespectBlocksOwnPageHasNone() {
        Member her = server.newMember("13800000629");
        View p = profile(her).getWindow().getDecorView();
        // While logged out, follow and report each start LoginActivity instead of acting.
        p.findViewById(R.id.ll_no_follow).performClick();
        started(LoginActivity.class);
        p.findViewById(R.id.tv_report).performClick();
        started(LoginActivity.class);

        Member me = loggedIn("13800000630");
        // She has blocked the viewer, so following is refused with a toast, nothing is recorded,
        // and the follow button stays visible.
        her.blacklist.add(me.id);
        p = profile(her).getWindow().getDecorView();
        click(p, R.id.ll_no_follow);
        assertEquals("对方已将你拉黑，无法关注", ShadowToast.getTextOfLatestToast());
        assertFalse(me.following.contains(her.id));
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_no_follow).getVisibility());

        // On the member's own profile the ll_operate action bar is hidden.
        assertEquals(View.GONE, profile(me).findViewById(R.id.ll_operate).getVisibility());
    }
}
