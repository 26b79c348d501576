/*
 * Shows the orders this user accepted as three tabs of MyWaitOrderListFragment, each made with a
 * status code, in a ViewPager linked to a SlidingTabLayout. initView sets the header text, builds
 * the fragments, sets the adapter and then connects the tabs. The back icon closes the screen. The
 * layout is shared with MySendOrderActivity, which is why the header text is set in code here.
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
import com.example.peibei.ui.fragment.MyWaitOrderListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyWaitOrderActivity extends WDActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.slide_tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels; getPageTitle reads them by position, so the order must match the fragments list.
     */
    private String[] title = {"待处理", "进行中", "已完成"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        tv_title.setText("接单");
        fragments.add(new MyWaitOrderListFragment(0));
        fragments.add(new MyWaitOrderListFragment(1));
        // Tab positions 0, 1 and 2 carry the codes 0, 1 and 3.
        fragments.add(new MyWaitOrderListFragment(3));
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
        // Comes after setAdapter so the tabs have pages to attach to.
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
