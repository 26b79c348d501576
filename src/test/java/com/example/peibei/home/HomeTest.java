/*
 * Exercises the home screen's three tabs, the category and order detail screens, and daily
 * check-in against the stub server. Orders are created with publish, which posts straight to the
 * server's publish route the way a seller's app does, so each test sets up its data before the app
 * starts. Lists are read through list, which forces a layout large enough for rows to be bound.
 * Screens opened by taps are either built from the started Intent with open or only inspected
 * through started. The agreement flag is set before each test, so the app starts without the
 * agreement dialog.
 */
package com.example.peibei.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belbenia.common.util.SPUtils;
import com.example.peibei.AppTestBase;
import com.example.peibei.R;
import com.example.peibei.bean.CityBean;
import com.example.peibei.start.StartTest;
import com.example.peibei.ui.activity.CateOrderActivity;
import com.example.peibei.ui.activity.CheckInActivity;
import com.example.peibei.ui.activity.MainActivity;
import com.example.peibei.ui.activity.OrderDetailActivity;
import com.example.peibei.ui.activity.PersonalInfoActivity;
import com.example.peibei.ui.fragment.HomeFragmentThree;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.LinkedHashSet;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.Member;
import stubserver.OrderApi;

public class HomeTest extends AppTestBase {
    /**
     * Cached home fragment, set by the first page call, so one app start serves the whole test.
     */
    private HomeFragmentThree home;

    @Before
    public void agreed() {
        sp().putBoolean("userAgreement", true);
    }

    // ---- helpers (also used by MembersTest)

    static SPUtils sp() {
        return new SPUtils(RuntimeEnvironment.getApplication(), "token");
    }

    /** Publishes an order through the server's route as the seller's app does; answers its id. */
    static String publish(stubserver.PeibeiServer server, Member seller, int categoryId, String city, String price) throws Exception {
        // The seller is marked with identityBool first, and the publish request carries the
        // seller's login token.
        seller.identityBool = true;
        // The city code follows the city prefix, and timeLimit names days 1 and 3, which the
        // detail screen shows as 周一周三.
        HttpUrl url = HttpUrl.parse(server.base() + "/qw/app/order/publish").newBuilder()
                .addQueryParameter("categoryId", "" + categoryId).addQueryParameter("cityName", city)
                .addQueryParameter("cityCode", city.startsWith("深圳") ? "0755" : "010")
                .addQueryParameter("price", price).addQueryParameter("otherDesc", "陪玩" + price)
                .addQueryParameter("imgs", server.putFile("o" + server.nextId() + ".png", new byte[]{1}))
                .addQueryParameter("timeLimit", "1_09:00-12:00,3_14:00-18:00").build();
        Request request = new Request.Builder().url(url).header("Authorization", "Bearer " + server.login(seller))
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            // A body without code 200 means the server refused the order.
            assertTrue(r.body().string().contains("\"code\":200"));
        }
        long id = 0;
        // The last key iterated is answered as the new order's id, which relies on the published
        // map keeping the newest order last.
        for (long k : server.orders.published.keySet()) id = k;
        return "" + id;
    }

    private String publish(Member seller, int categoryId, String city, String price) throws Exception {
        return publish(server, seller, categoryId, city, price);
    }

    /** Starts the app; answers the root view of home page i (0 关注, 1 推荐, 2 city). */
    private View page(int i) {
        // The app is started only on the first call; later calls read other pages of the same
        // running screen.
        if (home == null) home = (HomeFragmentThree) StartTest.shown(StartTest.startApp());
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // A fixed 1080 by 20000 pixel layout is forced so that the rows get bound; without a
        // layout, findViewHolderForAdapterPosition finds no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static View row(View root, int listId, int position) {
        // A row that was not laid out has no view holder, and this throws instead of answering
        // null.
        return list(root, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(View root, int listId) {
        return list(root, listId).getAdapter().getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity the last tap started, built from its intent. */
    static <T extends Activity> T open(Class<T> type) {
        // open builds and idles the started activity; started below only checks its class and
        // answers the Intent, for tests that inspect extras.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    static Intent started(Class<?> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A picture stored on the server as an upload leaves it; answers its URL. */
    static String picture(stubserver.PeibeiServer server) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 PNG is stored so Glide has real image bytes to decode, unlike the one-byte
        // file that publish attaches.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return server.putFile("p" + server.nextId() + ".png", out.toByteArray());
    }

    /** Glide loads off the main thread, so this waits until the view shows a picture. */
    static void waitForPicture(View view) throws InterruptedException {
        // Up to 100 waits of 50 ms, about 5 seconds in all, idling the main looper each time so
        // Glide's result can be delivered.
        for (int i = 0; i < 100 && ((ImageView) view).getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(((ImageView) view).getDrawable());
    }

    private static void refresh(View root) {
        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        idle();
    }

    /** The prices of the rows of an order list, top down. */
    private static String prices(View root) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(root, R.id.rv_order_list); i++)
            sb.append(i > 0 ? "," : "").append(text(row(root, R.id.rv_order_list, i), R.id.tv_price));
        return sb.toString();
    }

    /** Opens a filter popup of the category screen and picks an entry. */
    private static void pick(Activity screen, int anchor, int position) {
        screen.findViewById(anchor).performClick();
        // The popup is the latest ListPopupWindow, and clicking an item by position picks that
        // filter entry.
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        popup.getListView().performItemClick(null, position, position);
        idle();
    }

    // ---- jobs

    @Test
    public void homeShowsThreeTabsAndPagedCategoryRowsThatOpenTheirOrders() {
        View rec = page(1);
        SlidingTabLayout tabs = home.getView().findViewById(R.id.slideTablaout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("关注推荐北京", "" + tabs.getTitleView(0).getText() + tabs.getTitleView(1).getText() + tabs.getTitleView(2).getText());
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.viewpager)).getCurrentItem());
        // Each category list holds 4 entries, while the first list binds only 3 rows at once and
        // its indicator has 2 children.
        for (int id : new int[]{R.id.rv_cate_one, R.id.rv_cate_two, R.id.rv_cate_three}) assertEquals(4, count(rec, id));
        assertEquals(3, list(rec, R.id.rv_cate_one).getChildCount());
        assertEquals(2, ((ViewGroup) rec.findViewById(R.id.circleindicator2)).getChildCount());
        assertEquals("和平精英", text(row(rec, R.id.rv_cate_one, 1), R.id.tv_cate));

        row(rec, R.id.rv_cate_two, 0).performClick();
        Intent cate = started(CateOrderActivity.class);
        assertEquals("K歌", cate.getStringExtra("caption"));
        assertEquals(5, cate.getIntExtra("id", 0));
    }

    @Test
    public void recommendedOrdersRefreshLoadMoreAndOpenDetailOrProfile() throws Exception {
        Member seller = server.newMember("13800000601");
        // 21 orders are one more than the first page of 20, newest first, so the top row shows
        // price 21.
        for (int i = 1; i <= 21; i++) publish(seller, 1, "北京市", "" + i);
        View rec = page(1);
        assertEquals(20, count(rec, R.id.rv_order_list));
        assertEquals("21", text(row(rec, R.id.rv_order_list, 0), R.id.tv_price));

        String newest = publish(seller, 2, "深圳市", "99.5");
        refresh(rec);
        assertEquals(20, count(rec, R.id.rv_order_list));
        View top = row(rec, R.id.rv_order_list, 0);
        // 99.5 is shown as 99, and category 2 is shown as 和平精英, while category 1 is 王者荣耀.
        assertEquals("99", text(top, R.id.tv_price));
        assertEquals("和平精英", text(top, R.id.tv_cate));
        assertEquals("来自深圳市", text(top, R.id.tv_address));
        assertEquals(seller.nickName, text(top, R.id.tv_name));
        ((SmartRefreshLayout) rec.findViewById(R.id.refreshLayout)).autoLoadMore();
        idle();
        // Loading more appends the rest: 21 older orders plus 1 new one makes 22, with the oldest,
        // price 1, last.
        assertEquals(22, count(rec, R.id.rv_order_list));
        assertEquals("1", text(row(rec, R.id.rv_order_list, 21), R.id.tv_price));

        row(rec, R.id.rv_order_list, 0).performClick();
        assertEquals(newest, started(OrderDetailActivity.class).getStringExtra("publishOrderId"));
        row(rec, R.id.rv_order_list, 0).findViewById(R.id.iv_head).performClick();
        assertEquals("" + seller.id, started(PersonalInfoActivity.class).getStringExtra("mid"));
    }

    @Test
    public void sameCityTabReloadsWithTheLocatedCity() throws Exception {
        // The city preferences start the third tab on 北京, so only the 北京市 order, price 50, is
        // listed.
        sp().putString("cityName", "北京");
        sp().putString("cityCode", "101010100");
        Member seller = server.newMember("13800000602");
        publish(seller, 1, "北京市", "50");
        publish(seller, 1, "深圳市", "60");
        View city = page(2);
        assertEquals("50", prices(city));

        // A CityBean posted on the EventBus retitles the tab without the 市 suffix and reloads the
        // list for the new city, and a later refresh keeps that city.
        EventBus.getDefault().post(new CityBean("深圳市", "0755"));
        idle();
        assertEquals("深圳", ((SlidingTabLayout) home.getView().findViewById(R.id.slideTablaout)).getTitleView(2).getText().toString());
        assertEquals("60", prices(city));
        refresh(city);
        assertEquals("60", prices(city));
    }

    @Test
    public void followedTabListsCollectedOrdersKeepsThemWhenMoreFailsAndEmptiesWhenRefreshFails() throws Exception {
        Member seller = server.newMember("13800000603");
        String collected = publish(seller, 1, "北京市", "70");
        publish(seller, 1, "北京市", "80");
        Member me = loggedIn("13800000604");
        // The collection is written straight into the server's map for the logged-in member, so
        // only the 70 order is followed.
        server.orders.collected.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(Long.parseLong(collected));
        View follow = page(0);
        assertEquals("70", prices(follow));
        assertEquals(View.GONE, follow.findViewById(R.id.empty_view).getVisibility());

        // With the server stopped, a failed load-more keeps the rows already shown, while a failed
        // refresh hides the list and shows the empty view.
        server.stop();
        ((SmartRefreshLayout) follow.findViewById(R.id.refreshLayout)).autoLoadMore();
        idle();
        assertEquals(View.VISIBLE, follow.findViewById(R.id.rv_order_list).getVisibility());
        assertEquals("70", prices(follow));
        refresh(follow);
        assertEquals(View.GONE, follow.findViewById(R.id.rv_order_list).getVisibility());
        assertEquals(View.VISIBLE, follow.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void categoryOrdersReloadWithSortGenderAndPriceFilters() throws Exception {
        Member she = server.newMember("13800000605");
        Member he = server.newMember("13800000606");
        // He gets gender 1 and she keeps the default, so the gender filter can tell their orders
        // apart.
        he.gender = 1;
        String popular = publish(she, 1, "北京市", "30");
        publish(he, 1, "北京市", "80");
        publish(she, 1, "北京市", "50");
        publish(he, 2, "北京市", "10");
        // A consume record with status DONE points at the 30 order, which smart sort then lists
        // first.
        OrderApi.Co done = new OrderApi.Co();
        done.id = server.nextId();
        done.po = Long.parseLong(popular);
        done.status = OrderApi.DONE;
        server.orders.consumes.put(done.id, done);

        row(page(1), R.id.rv_cate_one, 0).performClick();
        CateOrderActivity cate = open(CateOrderActivity.class);
        View root = cate.getWindow().getDecorView();
        assertEquals("王者荣耀", text(root, R.id.tv_title));
        // Category 1 lists only its own three orders, newest first; the category 2 order is left
        // out.
        assertEquals("50,80,30", prices(root));

        pick(cate, R.id.ll_one, 0);
        assertEquals("智能排序", ShadowToast.getTextOfLatestToast());
        assertEquals("智能排序", text(root, R.id.tv_cate_one));
        assertEquals("30,50,80", prices(root));
        pick(cate, R.id.ll_three, 0);
        assertEquals("价格降序", ShadowToast.getTextOfLatestToast());
        assertEquals("80,50,30", prices(root));
        // Gender entry 0 keeps her orders 50 and 30, entry 1 keeps his 80, and entry 2 shows all
        // three again, here in ascending price.
        pick(cate, R.id.ll_two, 0);
        assertEquals("只看女", text(root, R.id.tv_cate_two));
        assertEquals("50,30", prices(root));
        pick(cate, R.id.ll_two, 1);
        assertEquals("80", prices(root));
        pick(cate, R.id.ll_two, 2);
        pick(cate, R.id.ll_three, 1);
        assertEquals("30,50,80", prices(root));

        row(root, R.id.rv_order_list, 0).performClick();
        assertEquals(popular, started(OrderDetailActivity.class).getStringExtra("publishOrderId"));
    }

    @Test
    public void orderDetailShowsTheOrderAndCollectingFillsTheFollowedTab() throws Exception {
        Member seller = server.newMember("13800000607");
        // 88.5 is shown as 88, and the published days 1 and 3 appear as 周一周三.
        String id = publish(seller, 1, "北京市", "88.5");
        Member me = loggedIn("13800000608");
        row(page(1), R.id.rv_order_list, 0).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        assertEquals(seller.nickName, text(d, R.id.tv_name));
        assertEquals("王者荣耀", text(d, R.id.tv_category));
        assertEquals("北京市地区,王者荣耀", text(d, R.id.tv_other));
        assertEquals("来自北京市", text(d, R.id.tv_address));
        assertEquals("周一周三", text(d, R.id.tv_week));
        assertEquals("陪玩88.5", text(d, R.id.tv_content));
        assertEquals("88", text(d, R.id.tv_price));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_imgs).getVisibility());
        // Another member's order shows the buy button and the collect entry, but not the collected
        // one.
        assertEquals(View.VISIBLE, d.findViewById(R.id.bt_submit).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_collected).getVisibility());

        // Collecting swaps the two entries and, after a refresh, puts the order on the followed
        // tab; uncollecting empties that tab again.
        d.findViewById(R.id.ll_collect).performClick();
        idle();
        assertEquals(View.GONE, d.findViewById(R.id.ll_collect).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_collected).getVisibility());
        View follow = page(0);
        refresh(follow);
        assertTrue(server.orders.collected.get(me.id).contains(Long.parseLong(id)));
        assertEquals("88", prices(follow));

        d.findViewById(R.id.ll_collected).performClick();
        idle();
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_collect).getVisibility());
        refresh(follow);
        assertEquals(View.VISIBLE, follow.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void checkInFromHomeShowsTheWeekAndSignsOnceADay() {
        // A fixed server clock and zone pin the current day; the two sign days added before it are
        // week slots 0 and 1, and the current day is slot 2.
        server.clock = Clock.fixed(Instant.parse("2024-05-15T04:00:00Z"), ZoneId.of("Asia/Shanghai"));
        Member me = loggedIn("13800000609");
        me.signDays.add(LocalDate.of(2024, 5, 13));
        me.signDays.add(LocalDate.of(2024, 5, 14));
        page(1);
        home.getView().findViewById(R.id.iv_activity).performClick();
        CheckInActivity checkIn = open(CheckInActivity.class);
        View c = checkIn.getWindow().getDecorView();
        RadioGroup week = c.findViewById(R.id.rg_check_in);
        assertEquals("2", text(c, R.id.tv_days));
        assertEquals("签到", text(c, R.id.bt_check_in));
        assertTrue(((CompoundButton) week.getChildAt(0)).isChecked());
        assertTrue(((CompoundButton) week.getChildAt(1)).isChecked());
        assertFalse(((CompoundButton) week.getChildAt(2)).isChecked());

        // Signing in adds the current day at slot 2, raises the count from 2 to 3 and makes the
        // button unclickable.
        c.findViewById(R.id.bt_check_in).performClick();
        idle();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(c, R.id.tv_days));
        assertEquals("已签到", text(c, R.id.bt_check_in));
        assertFalse(c.findViewById(R.id.bt_check_in).isClickable());
        assertTrue(((CompoundButton) week.getChildAt(0)).isChecked());
        assertTrue(((CompoundButton) week.getChildAt(2)).isChecked());

        ShadowToast.reset();
        // A second tap shows no toast and adds no day.
        c.findViewById(R.id.bt_check_in).performClick();
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(3, me.signDays.size());
    }

    @Test
    public void homePagesComeBackWithTheirListsWhenTheScreenIsRecreated() throws Exception {
        sp().putString("cityName", "北京");
        sp().putString("cityCode", "101010100");
        Member seller = server.newMember("13800000611");
        publish(seller, 1, "北京市", "50");
        publish(seller, 1, "深圳市", "60");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // recreate destroys and rebuilds the activity, so the pages checked below are the restored
        // fragments.
        main.recreate();
        idle();
        FragmentManager pages = StartTest.shown(main.get()).getChildFragmentManager();
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, which is
        // how each restored page is found.
        String tag = "android:switcher:" + R.id.viewpager + ":";
        assertEquals(View.VISIBLE, pages.findFragmentByTag(tag + 0).getView().findViewById(R.id.empty_view).getVisibility());
        // With no one logged in the followed page is empty, while recommended lists both orders
        // newest first and the city page only the 北京 one.
        assertEquals("60,50", prices(pages.findFragmentByTag(tag + 1).getView()));
        assertEquals("50", prices(pages.findFragmentByTag(tag + 2).getView()));
    }

    @Test
    public void refreshedOrderRowShowsOnlyItsOwnPictures() throws Exception {
        Member seller = server.newMember("13800000612");
        String three = publish(seller, 1, "北京市", "30");
        // The first order gets three real pictures, and the test waits until the second and third
        // are on screen.
        server.orders.published.get(Long.parseLong(three)).imgs = Arrays.asList(picture(server), picture(server), picture(server));
        View rec = page(1);
        for (int id : new int[]{R.id.iv_img_two, R.id.iv_img_three}) waitForPicture(row(rec, R.id.rv_order_list, 0).findViewById(id));

        String one = publish(seller, 1, "北京市", "10");
        server.orders.published.get(Long.parseLong(one)).imgs = Arrays.asList(picture(server));
        refresh(rec);
        View top = row(rec, R.id.rv_order_list, 0);
        assertEquals("10", text(top, R.id.tv_price));
        waitForPicture(top.findViewById(R.id.iv_img_one));
        // After refresh the top row holds the one-picture order, so its second and third image
        // views must be empty rather than keep the pictures shown there before.
        assertNull(((ImageView) top.findViewById(R.id.iv_img_two)).getDrawable());
        assertNull(((ImageView) top.findViewById(R.id.iv_img_three)).getDrawable());
    }

    // ---- rules

    @Test
    public void loggedOutFollowedTabIsEmptyAndOwnOrderHidesBuyingAndCollecting() throws Exception {
        // With no one logged in, the followed tab shows its empty view and no rows.
        View follow = page(0);
        assertEquals(View.VISIBLE, follow.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, count(follow, R.id.rv_order_list));

        Member me = loggedIn("13800000610");
        publish(me, 3, "北京市", "20");
        View rec = page(1);
        refresh(rec);
        row(rec, R.id.rv_order_list, 0).performClick();
        View d = open(OrderDetailActivity.class).getWindow().getDecorView();
        assertEquals("20", text(d, R.id.tv_price));
        // On the member's own order, the buy button and both collect entries are hidden.
        assertEquals(View.GONE, d.findViewById(R.id.bt_submit).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_collect).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_collected).getVisibility());
    }

    @Test
    public void orderDetailOpenedFromAPublishedListOffersNoBooking() throws Exception {
        String id = publish(server.newMember("13800000613"), 1, "北京市", "40");
        loggedIn("13800000614");
        // type 0 in the Intent hides the buy button even on another member's order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("publishOrderId", id).putExtra("type", "0");
        View d = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        idle();
        assertEquals("40", text(d, R.id.tv_price));
        assertEquals(View.GONE, d.findViewById(R.id.bt_submit).getVisibility());
    }
}
