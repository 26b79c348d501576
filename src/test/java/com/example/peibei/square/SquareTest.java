/*
 * Covers the square tab and its dynamics. The tests page and refresh the feed, switch to the
 * followed tab, check row reuse and restored state, like posts and comments, comment, follow an
 * author, publish a dynamic and list my own dynamics. post and comment put records straight into
 * server.dynamics; the app is then started through StartTest and the square tab opened. The field
 * main holds that activity, so next, openDetail and shownPage can find what it started or shows.
 * Lists are laid out at a fixed size so their rows have view holders, and every action is followed
 * by idle so server replies reach the views before any assertion.
 */
package com.example.peibei.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenia.common.util.SPUtils;
import com.example.peibei.AppTestBase;
import com.example.peibei.R;
import com.example.peibei.start.StartTest;
import com.example.peibei.ui.activity.DynamicDetailActivity;
import com.example.peibei.ui.activity.LoginActivity;
import com.example.peibei.ui.activity.MainActivity;
import com.example.peibei.ui.activity.MyDynamicActivity;
import com.example.peibei.ui.activity.PersonalInfoActivity;
import com.example.peibei.ui.activity.SendDynamicActivity;
import com.example.peibei.ui.fragment.DynamicListFragment;
import com.example.peibei.ui.fragment.SquareFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelectActivity;
import com.wildma.pictureselector.PictureSelector;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.format.DateTimeFormatter;

import stubserver.DynamicApi;
import stubserver.Member;

/**
 * Extends AppTestBase directly, not PublishBase, so it carries its own lookup helpers, whose sizes
 * and behaviour differ from the publish ones.
 */
public class SquareTest extends AppTestBase {
    /**
     * Set by square() or directly by a test, and read by shownPage, openDetail and the tests that
     * tap its views. It stays null until one of those runs.
     */
    private MainActivity main;

    @Before
    public void agreed() {
        // Runs before each test, so starting the app never stops at the agreement.
        new SPUtils(RuntimeEnvironment.getApplication(), "token").putBoolean("userAgreement", true);
    }

    // ---- helpers

    private Member author(String mobile, String area) {
        // Creates a member on the server without logging in. area is what the detail's address
        // line shows.
        Member m = server.newMember(mobile);
        m.area = area;
        return m;
    }

    private DynamicApi.Post post(Member by, String title, String... files) {
        DynamicApi.Post p = new DynamicApi.Post();
        p.id = server.nextId();
        p.mid = by.id;
        p.title = title;
        for (String f : files) p.files.add(f);
        // addTime is a minute-precision string from the server's clock. The list shows it without
        // its first five characters, the year and its dash.
        p.addTime = server.nowTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        server.dynamics.posts.put(p.id, p);
        return p;
    }

    private DynamicApi.Comment comment(DynamicApi.Post on, Member by, String message) {
        DynamicApi.Comment c = new DynamicApi.Comment();
        c.id = server.nextId();
        c.dynamicId = on.id;
        c.mid = by.id;
        c.message = message;
        // Comments keep addTime as epoch millis from the same clock, which the detail shows as the
        // server's date for today.
        c.addTime = server.clock.millis();
        server.dynamics.comments.put(c.id, c);
        return c;
    }

    /** Starts the app and opens the square tab; returns its "推荐" page. */
    private DynamicListFragment square() {
        // After circle_btn is tapped the shown fragment must be SquareFragment; its resumed page
        // is the one returned.
        main = StartTest.startApp();
        main.findViewById(R.id.circle_btn).performClick();
        idle();
        assertTrue(StartTest.shown(main) instanceof SquareFragment);
        return shownPage();
    }

    private DynamicListFragment shownPage() {
        // The square holds its feed pages as child fragments, and only the resumed one is visible.
        // After a tab change this returns the newly shown page.
        for (Fragment f : StartTest.shown(main).getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicListFragment && f.isResumed()) return (DynamicListFragment) f;
        }
        throw new AssertionError("no feed page shown");
    }

    /** a real picture served by the server */
    private String picture(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A real encoded PNG, unlike the one-byte placeholders, so image loading produces a
        // drawable.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return server.putFile(name, out.toByteArray());
    }

    /** Glide loads on its own threads and answers through the main looper: waits until the view shows a picture. */
    private static void awaitPicture(ImageView v) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds. Each round idles the main looper so a
        // result posted there is delivered.
        for (int i = 0; i < 100 && v.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(v.getDrawable());
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // Unlike PublishBase.row, the height is exactly 20000 pixels, so every row of a page of 20
        // or 25 is laid out and has a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so list
        // must run first, or this throws a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row of the feed and opens the detail screen it starts. */
    private DynamicDetailActivity openDetail(View row) {
        row.performClick();
        DynamicDetailActivity detail = next(main, DynamicDetailActivity.class);
        idle();
        return detail;
    }

    private DynamicDetailActivity detailOfFirstRow() {
        RecyclerView rv = list(square().getView(), R.id.rv_order_list);
        return openDetail(row(rv, 0));
    }

    private static View firstComment(DynamicDetailActivity detail) {
        return row(list(detail.getWindow().getDecorView(), R.id.commentList), 0);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is consumed from the shadow. Unlike PublishBase.next there is no not-null
        // check and no idle after building, so callers idle when they need loaded data.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps 添加图片, and answers the picker with a real cropped image file. */
    private void pickPicture(SendDynamicActivity send, int n) throws Exception {
        // Each pick writes a real 20x20 JPEG under its own name in the cache dir and returns it
        // under PictureSelector.PICTURE_RESULT. Idling lets the upload that follows the pick
        // complete.
        send.findViewById(R.id.ll_pic).performClick();
        Intent picker = shadowOf(send).getNextStartedActivity();
        assertEquals(PictureSelectActivity.class.getName(), picker.getComponent().getClassName());
        File file = new File(send.getCacheDir(), "pick" + n + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(PictureSelector.PICTURE_RESULT, new PictureBean(file.getPath(), Uri.fromFile(file), true)));
        idle();
    }

    // ---- E1

    @Test
    public void squareShowsPagesRefreshesLoadsMoreAndOpensDetailAndAuthor() {
        Member a = author("13800000101", "杭州");
        a.serviceLevel = 2;
        String img = server.putFile("a.jpg", new byte[]{1});
        // The first post has three pictures, its author's like and one comment, and the 24 plain
        // posts come after it. Newest first, a page of 20 starts at the last one made, and the
        // first post becomes row 24 once more is loaded.
        DynamicApi.Post first = post(a, "第一条", img, img, img);
        first.likers.add(a.id);
        comment(first, a, "沙发");
        for (int i = 2; i <= 25; i++) post(a, "动态" + i);

        DynamicListFragment page = square();
        RecyclerView rv = list(page.getView(), R.id.rv_order_list);
        assertEquals(20, rv.getAdapter().getItemCount());
        View top = row(rv, 0);
        assertEquals("动态25", text(top, R.id.tv_dec));
        assertEquals(a.nickName, text(top, R.id.tv_name));

        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        // Loading more appends the remaining five, so the oldest post comes last in 25 rows.
        refresh.autoLoadMore();
        idle();
        rv = list(page.getView(), R.id.rv_order_list);
        assertEquals(25, rv.getAdapter().getItemCount());
        View last = row(rv, 24);
        assertEquals("第一条", text(last, R.id.tv_dec));
        assertEquals("点赞", text(last, R.id.zan_tv));                  // liked by its author, not by me
        assertEquals("1", text(last, R.id.com_tv));
        assertEquals(View.VISIBLE, last.findViewById(R.id.ll_imgs).getVisibility());
        // The row's time is the post's addTime without its year prefix.
        assertEquals(first.addTime.substring(5), text(last, R.id.time));

        post(a, "新的一条");
        // A refresh goes back to a first page of 20, now led by the newest post. It has no
        // pictures, so its image strip is gone.
        refresh.autoRefresh();
        idle();
        rv = list(page.getView(), R.id.rv_order_list);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("新的一条", text(row(rv, 0), R.id.tv_dec));
        assertEquals("点赞", text(row(rv, 0), R.id.zan_tv));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.ll_imgs).getVisibility());

        // The avatar opens the author's profile, while the row itself opens the detail.
        row(rv, 0).findViewById(R.id.iv_head).performClick();
        PersonalInfoActivity profile = next(main, PersonalInfoActivity.class);
        idle();
        assertEquals(a.nickName, text(profile, R.id.tv_name));

        DynamicDetailActivity detail = openDetail(row(rv, 0));
        assertEquals("新的一条", text(detail, R.id.tv_content));
    }

    @Test
    public void followedTabListsOnlyTheFollowedMembersPosts() {
        Member me = loggedIn("13800000103");
        Member followed = author("13800000104", "杭州");
        // following lives on the server's member record, so the followed page's request sees it.
        me.following.add(followed.id);
        post(followed, "关注的人发的");
        post(author("13800000105", "上海"), "没关注的人发的");
        square();
        ((TabLayout) main.findViewById(R.id.tab_home)).getTabAt(1).select();
        idle();
        RecyclerView rv = list(shownPage().getView(), R.id.rv_order_list);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("关注的人发的", text(row(rv, 0), R.id.tv_dec));
    }

    @Test
    public void aRowBoundToAnotherPostShowsOnlyThatPostsPicturesAndComments() throws Exception {
        Member a = author("13800000106", "杭州");
        String img = picture("p.png");
        DynamicApi.Post three = post(a, "三张图", img, img, img);
        comment(three, a, "沙发");
        DynamicListFragment page = square();
        View row = row(list(page.getView(), R.id.rv_order_list), 0);
        // Both extra image views must load before the row is rebound, or the null checks further
        // down would pass without proving anything.
        awaitPicture(row.findViewById(R.id.iv_img_two_dynamic));
        awaitPicture(row.findViewById(R.id.iv_img_three));
        assertEquals("1", text(row, R.id.com_tv));

        // The three-picture post is removed and a one-picture post added, so the refresh binds row
        // 0 to a different post. None of the old post's pictures or comment count may remain on
        // it.
        server.dynamics.posts.remove(three.id);
        post(a, "一张图", img);
        ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        idle();
        View again = row(list(page.getView(), R.id.rv_order_list), 0);
        assertEquals("一张图", text(again, R.id.tv_dec));
        assertNull(((ImageView) again.findViewById(R.id.iv_img_two_dynamic)).getDrawable());
        assertNull(((ImageView) again.findViewById(R.id.iv_img_three)).getDrawable());
        assertEquals("评论", text(again, R.id.com_tv));
        // comment is an ImageView in the row, and its drawable must be cleared as well.
        assertNull(((ImageView) again.findViewById(R.id.comment)).getDrawable());
    }

    @Test
    public void aRestoredSquareKeepsEachPagesCategory() {
        Member me = loggedIn("13800000107");
        Member followed = author("13800000108", "杭州");
        me.following.add(followed.id);
        post(followed, "关注的人发的");
        post(author("13800000109", "上海"), "没关注的人发的");
        square();
        ((TabLayout) main.findViewById(R.id.tab_home)).getTabAt(1).select();
        idle();
        // the square is saved and built again from its saved state, as the system does after a process restore
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment old = StartTest.shown(main);
        SquareFragment again = new SquareFragment();
        // The old fragment's saved state is given to a new one before it is added, and commitNow
        // applies the swap at once, so shownPage then finds the rebuilt pages.
        again.setInitialSavedState(fm.saveFragmentInstanceState(old));
        fm.beginTransaction().remove(old).add(R.id.container, again).commitNow();
        idle();
        RecyclerView rv = list(shownPage().getView(), R.id.rv_order_list);
        // The restored followed page must still list only the followed member's post.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("关注的人发的", text(row(rv, 0), R.id.tv_dec));
    }

    // ---- E2

    @Test
    public void likeAndUnlikeFromTheListAndTheDetail() {
        Member me = loggedIn("13800000201");
        Member other = author("13800000202", "上海");
        DynamicApi.Post p = post(other, "点个赞");
        p.likers.add(other.id);
        DynamicListFragment page = square();
        RecyclerView rv = list(page.getView(), R.id.rv_order_list);
        assertEquals("点赞", text(row(rv, 0), R.id.zan_tv));                // another member's like is not mine

        // Each tap goes to the server: the first adds my id next to the author's, the second
        // removes it again.
        row(rv, 0).findViewById(R.id.zan_ly).performClick();
        idle();
        assertTrue(p.likers.contains(me.id));
        assertEquals(2, p.likers.size());
        // The list is laid out again after each tap so the rebound row is read.
        rv = list(page.getView(), R.id.rv_order_list);
        assertEquals("1", text(row(rv, 0), R.id.zan_tv));
        row(rv, 0).findViewById(R.id.zan_ly).performClick();
        idle();
        assertFalse(p.likers.contains(me.id));
        assertEquals(1, p.likers.size());
        rv = list(page.getView(), R.id.rv_order_list);
        assertEquals("点赞", text(row(rv, 0), R.id.zan_tv));

        // The detail has its own like control, and it must toggle the same server record.
        DynamicDetailActivity detail = openDetail(row(rv, 0));
        detail.findViewById(R.id.zan_ly).performClick();
        idle();
        assertTrue(p.likers.contains(me.id));
        assertEquals("1", text(detail, R.id.zan_tv));
        detail.findViewById(R.id.zan_ly).performClick();
        idle();
        assertFalse(p.likers.contains(me.id));
        assertEquals("点赞", text(detail, R.id.zan_tv));
    }

    // ---- E3

    @Test
    public void detailShowsThePostAndItsComments() {
        Member a = author("13800000301", "成都");
        Member b = author("13800000302", "重庆");
        DynamicApi.Post p = post(a, "看看详情", server.putFile("x.jpg", new byte[]{1}));
        comment(p, b, "第一条评论");
        // The author's reply is added second and liked by b. It is listed first, with count 1, and
        // b's older comment shows the like label.
        comment(p, a, "作者回复").likers.add(b.id);

        DynamicDetailActivity detail = detailOfFirstRow();
        assertEquals(a.nickName, text(detail, R.id.tv_name));
        assertEquals("来自成都", text(detail, R.id.tv_address));
        assertEquals("看看详情", text(detail, R.id.tv_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_imgs).getVisibility());
        // com_num counts both comments.
        assertEquals("2", text(detail, R.id.com_num));
        RecyclerView rv = list(detail.getWindow().getDecorView(), R.id.commentList);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("作者回复", text(row(rv, 0), R.id.message));
        assertEquals(a.nickName, text(row(rv, 0), R.id.commentMember));
        assertEquals("1", text(row(rv, 0), R.id.zan_tv));
        assertEquals(b.nickName, text(row(rv, 1), R.id.commentMember));
        assertEquals("点赞", text(row(rv, 1), R.id.zan_tv));
        // A comment's date is shown as the server's date for today, derived from its millis
        // addTime.
        assertEquals(server.today().toString(), text(row(rv, 1), R.id.addTime));
    }

    @Test
    public void aRepliedCommentShowsTheAuthorsNameAndKeepsItsDate() {
        Member a = author("13800000303", "成都");
        // With reply set on the comment, its row shows the reply block under the post author's
        // name.
        comment(post(a, "有回复"), author("13800000304", "重庆"), "问一下").reply = "已回复";
        View c = firstComment(detailOfFirstRow());
        assertEquals(View.VISIBLE, c.findViewById(R.id.rply_ly).getVisibility());
        assertEquals(a.nickName, text(c, R.id.reply_name));
        assertEquals("已回复", text(c, R.id.reply));
        assertEquals(server.today().toString(), text(c, R.id.addTime));
    }

    // ---- E4

    @Test
    public void commentOnADynamic() {
        Member me = loggedIn("13800000401");
        DynamicApi.Post p = post(author("13800000402", "广州"), "来评论");
        DynamicDetailActivity detail = detailOfFirstRow();
        assertEquals("0", text(detail, R.id.com_num));

        EditText input = detail.findViewById(R.id.et_content);
        input.setText("写得好");
        // A comment is sent from the keyboard's done action, not from a button.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // On success the input is cleared, the count rises to 1, and the new comment is listed
        // first under my name.
        assertEquals("", input.getText().toString());
        assertEquals("1", text(detail, R.id.com_num));
        assertEquals("写得好", text(firstComment(detail), R.id.message));
        assertEquals(me.nickName, text(firstComment(detail), R.id.commentMember));
        assertEquals(1, server.dynamics.comments.size());
        assertEquals(p.id, server.dynamics.comments.values().iterator().next().dynamicId);

        // Toasts are reset so the second send, with empty input, can be shown to toast nothing and
        // store nothing.
        ShadowToast.reset();
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.dynamics.comments.size());
        assertEquals("1", text(detail, R.id.com_num));
    }

    @Test
    public void aRefusedCommentKeepsItsTextAndTellsWhy() {
        loggedIn("13800000403");
        post(author("13800000404", "广州"), "来评论");
        DynamicDetailActivity detail = detailOfFirstRow();
        EditText input = detail.findViewById(R.id.et_content);
        input.setText("出售枪支");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("内容包含敏感词，请修改后再提交", ShadowToast.getTextOfLatestToast());
        // The refused text stays in the input so it can be edited, and no comment is stored.
        assertEquals("出售枪支", input.getText().toString());
        assertTrue(server.dynamics.comments.isEmpty());
    }

    // ---- E5

    @Test
    public void likeAndUnlikeAComment() {
        Member me = loggedIn("13800000501");
        Member a = author("13800000502", "深圳");
        DynamicApi.Comment c = comment(post(a, "评论点赞"), a, "点我");
        DynamicDetailActivity detail = detailOfFirstRow();

        // firstComment lays the list out again on every call, so the rebound row is read after
        // each tap.
        firstComment(detail).findViewById(R.id.zan_ly).performClick();
        idle();
        assertTrue(c.likers.contains(me.id));
        assertEquals("1", text(firstComment(detail), R.id.zan_tv));

        firstComment(detail).findViewById(R.id.zan_ly).performClick();
        idle();
        // The second tap removes my like, which leaves the comment's likers empty.
        assertTrue(c.likers.isEmpty());
        assertEquals("点赞", text(firstComment(detail), R.id.zan_tv));
    }

    // ---- E6

    @Test
    public void followAndUnfollowTheAuthorFromTheDetail() {
        Member me = loggedIn("13800000601");
        Member a = author("13800000602", "南京");
        post(a, "关注作者");
        DynamicDetailActivity detail = detailOfFirstRow();
        // On another member's post the follow control is shown. Tapping it adds the author to my
        // following on the server and swaps in the followed control.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_no_follow).getVisibility());

        detail.findViewById(R.id.ll_no_follow).performClick();
        idle();
        assertTrue(me.following.contains(a.id));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_followed).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_no_follow).getVisibility());

        // Tapping the followed control unfollows and brings the follow control back.
        detail.findViewById(R.id.ll_followed).performClick();
        idle();
        assertFalse(me.following.contains(a.id));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_no_follow).getVisibility());
    }

    // ---- E7

    @Test
    public void publishADynamicWithThreePicturesAndSeeItInTheSquare() throws Exception {
        Member me = loggedIn("13800000701");
        DynamicListFragment page = square();
        main.findViewById(R.id.iv_send_order).performClick();
        SendDynamicActivity send = next(main, SendDynamicActivity.class);

        // Three pictures fill every slot, and a fourth tap is refused with a toast.
        for (int i = 1; i <= 3; i++) pickPicture(send, i);
        send.findViewById(R.id.ll_pic).performClick();
        assertEquals("最多选择三张图片哦", ShadowToast.getTextOfLatestToast());

        ((EditText) send.findViewById(R.id.et_dynamic)).setText("今天天气不错");
        send.findViewById(R.id.tv_send_publish).performClick();
        idle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
        // The server holds only this post, so the first value is the one just published. Each of
        // its three file URLs must name a stored upload.
        DynamicApi.Post p = server.dynamics.posts.values().iterator().next();
        assertEquals(me.id, p.mid);
        assertEquals("今天天气不错", p.title);
        assertEquals(3, p.files.size());
        for (String url : p.files) assertTrue(server.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));

        ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        idle();
        View top = row(list(page.getView(), R.id.rv_order_list), 0);
        assertEquals("今天天气不错", text(top, R.id.tv_dec));
        assertEquals(me.nickName, text(top, R.id.tv_name));
        assertEquals(View.VISIBLE, top.findViewById(R.id.ll_imgs).getVisibility());
    }

    @Test
    public void publishRefusesEmptyAndSensitiveTextAndNeedsLogin() {
        square();
        main.findViewById(R.id.iv_send_order).performClick();
        // No one is logged in yet, so the send control starts login instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        loggedIn("13800000702");
        // cart_btn opens a dialog whose ll_send_dynamic entry is a second way into the send
        // screen.
        main.findViewById(R.id.cart_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_send_dynamic).performClick();
        SendDynamicActivity send = next(main, SendDynamicActivity.class);
        EditText text = send.findViewById(R.id.et_dynamic);
        // Text of spaces only counts as empty.
        text.setText("   ");
        send.findViewById(R.id.tv_send_publish).performClick();
        idle();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("出售枪支");
        send.findViewById(R.id.tv_send_publish).performClick();
        idle();
        assertEquals("您的输入含有不合法的内容或图片，请遵守用户协议相关内容", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertTrue(server.dynamics.posts.isEmpty());
    }

    @Test
    public void aFailedPictureUploadIsToldAndItsPreviewCleared() throws Exception {
        loggedIn("13800000703");
        square();
        main.findViewById(R.id.iv_send_order).performClick();
        SendDynamicActivity send = next(main, SendDynamicActivity.class);
        // With the server stopped, the upload that follows the pick fails. The screen toasts a
        // network error and leaves the first preview empty.
        server.stop();
        pickPicture(send, 1);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) send.findViewById(R.id.iv_img_one)).getDrawable());
    }

    // ---- E8

    @Test
    public void myDynamicsListsMyPostsAndOpensTheDetail() {
        Member me = loggedIn("13800000801");
        me.area = "西安";
        post(me, "我的第一条");
        post(author("13800000802", "北京"), "别人的");
        post(me, "我的第二条");
        // The app is started directly, not through square, because this list is opened from the me
        // tab.
        main = StartTest.startApp();
        main.findViewById(R.id.me_btn).performClick();
        idle();
        main.findViewById(R.id.rl_my_dynamic).performClick();
        MyDynamicActivity mine = next(main, MyDynamicActivity.class);
        idle();

        RecyclerView rv = list(mine.getWindow().getDecorView(), R.id.rv_dynamic_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Newest first: my second post leads, and the other member's post is left out.
        assertEquals("我的第二条", text(row(rv, 0), R.id.tv_dec));
        assertEquals("我的第一条", text(row(rv, 1), R.id.tv_dec));

        row(rv, 1).performClick();
        DynamicDetailActivity detail = next(mine, DynamicDetailActivity.class);
        idle();
        assertEquals("我的第一条", text(detail, R.id.tv_content));
        assertEquals("来自西安", text(detail, R.id.tv_address));
        // On my own post neither the follow control nor the followed control is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_no_follow).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_followed).getVisibility());
    }
}
