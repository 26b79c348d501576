/*
 * Hosts three pages of received orders in a view pager with a sliding tab strip, titled pending,
 * in progress and done. initView builds one MyGetOrderListFragment per tab, each with its own
 * status code. It adds them in the same order as the title array. Both lists go to the pager
 * adapter and to the tab layout, and tabs match pages only because the two are filled in the same
 * order.
 */
package com.example.peibei.ui.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.core.WDActivity;
import com.example.peibei.R;
import com.example.peibei.ui.fragment.MyGetOrderListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyGetOrderActivity extends WDActivity {

    @BindView(R.id.slide_tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Entry i titles the fragment at index i of fragments, so both must keep three entries in
     * step.
     */
    private String[] title = {"待处理", "进行中", "已完成"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        tv_title.setText("下单");
        MyGetOrderListFragment pendingFragment = new MyGetOrderListFragment(0);
        MyGetOrderListFragment inProgressFragment = new MyGetOrderListFragment(1);
        // The done tab passes 3, not 2, so the codes given to the fragments are 0, 1 and 3 rather
        // than the tab indexes.
        MyGetOrderListFragment doneFragment = new MyGetOrderListFragment(3);
        fragments.add(pendingFragment);
        fragments.add(inProgressFragment);
        fragments.add(doneFragment);
        // getItem and getPageTitle both index by position, and getCount reports the fragments list
        // size, so with three fragments the positions are 0 to 2.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        });
        // The tab layout gets the pager, the same titles and the same fragment list, so it shows
        // one tab for each page.
        tabLayout.setViewPager(viewpager, title, this, fragments);

    }

    @Override
    protected void destoryData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_get_order;
    }


    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
