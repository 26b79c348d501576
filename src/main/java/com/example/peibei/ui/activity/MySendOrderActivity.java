/*
 * Shows the orders this user sent as three tabs, each a MySendOrderListFragment made with its own
 * status code, inside a ViewPager. initView builds the fragment list, sets the pager adapter over
 * that list and the title array, and then links the SlidingTabLayout to the pager. It uses the
 * same layout, activity_my_get_order, as MyWaitOrderActivity.
 */
package com.example.peibei.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belbenia.common.core.WDActivity;
import com.example.peibei.R;
import com.example.peibei.ui.fragment.MySendOrderListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MySendOrderActivity extends WDActivity {


    @BindView(R.id.slide_tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels in page order; getPageTitle indexes this array by position, so it must line up
     * with the fragments list entry for entry.
     */
    private String[] title = {"待处理", "进行中", "已完成"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    protected void initView() {
        fragments.add(new MySendOrderListFragment(0));
        fragments.add(new MySendOrderListFragment(1));
        // Positions 0, 1 and 2 get the argument values 0, 1 and 3, so a tab's position is not its
        // fragment's code.
        fragments.add(new MySendOrderListFragment(3));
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
        // Runs after setAdapter so the tab layout attaches to a pager that already has its pages;
        // it gets the same title array and fragment list the adapter uses.
        tabLayout.setViewPager(viewpager, title, this, fragments);
    }


    @Override
    protected void destoryData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_get_order;
    }


}
