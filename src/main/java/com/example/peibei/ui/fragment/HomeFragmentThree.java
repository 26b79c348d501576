/*
 * Alternative home screen holding three child list pages in a ViewPager under a sliding tab strip,
 * opening on the middle page. A page-change listener draws the selected tab's title in bold and
 * the others in normal weight. A CityBean posted on EventBus renames the third tab and hands the
 * city code and shortened name to the third page.
 */
package com.example.peibei.ui.fragment;

import android.graphics.Typeface;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belbenia.common.core.WDFragment;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.bean.CityBean;
import com.example.peibei.ui.activity.CheckInActivity;
import com.example.peibei.ui.adapter.MyPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragmentThree extends WDFragment {

    //tablayout
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] mTitles = {"关注", "推荐", "北京"};
    private HomeChildFollowFragment homeChildFragmentOne;
    private HomeChildFragment homeChildFragmentTwo, homeChildFragmentThree;
    @BindView(R.id.slideTablaout)
    SlidingTabLayout slideTablaout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_activity)
    ImageView iv_activity;
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_three;
    }

    @Override
    public String getPageName() {
        return "首页Fragment";
    }

    @Override
    protected void initView() {
        spUtils = new SPUtils(getActivity(), "token");
        EventBus.getDefault().register(HomeFragmentThree.this);
        // Pages in tab order are the follow list followed by two HomeChildFragment instances; only
        // the third is updated when the city changes.
        homeChildFragmentOne = new HomeChildFollowFragment("2");
        homeChildFragmentTwo = new HomeChildFragment("1");
        homeChildFragmentThree = new HomeChildFragment("0");
        fragments.add(homeChildFragmentOne);
        fragments.add(homeChildFragmentTwo);
        fragments.add(homeChildFragmentThree);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        viewpager.setAdapter(myPagerAdapter);
        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewpager.setOffscreenPageLimit(3);
        slideTablaout.setViewPager(viewpager);
        //初始选中（推荐）
        viewpager.setCurrentItem(1);
        Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        // Bolded by hand because the page-change listener is added after setCurrentItem and never
        // sees this first selection.
        slideTablaout.getTitleView(1).setTypeface(boldTypeface);
        iv_activity.setOnClickListener(v -> intent(CheckInActivity.class));

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Loops over every tab so the previous selection returns to normal weight; for
                // example, moving from page 1 to page 2 unbolds tab 1 and bolds tab 2.
                int childCount = slideTablaout.getTabCount();
                for (int i = 0; i < childCount; ++i) {
                    TextView tv = slideTablaout.getTitleView(i);
                    if (i == position) {
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //接收EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityBean msg) {
        String currentCityName = msg.getCityName();
        // Drops the final character of the name, so a four-character name keeps its first three;
        // the name must be non-empty or substring throws.
        String cityName = currentCityName.substring(0, currentCityName.length() - 1);
        slideTablaout.getTitleView(2).setText(cityName);
        Log.i("answer", "当前城市：" + cityName);
        Log.i("answer", "当前城市：" + msg.getCityCode());
        // Only the third page receives the new city code and trimmed name.
        homeChildFragmentThree.updateData(msg.getCityCode(), cityName);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(HomeFragmentThree.this);
    }

}
