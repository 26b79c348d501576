/*
 * Home screen fragment that shows a banner carousel, a horizontal category strip and two swipeable
 * order-list pages under one pull-to-refresh layout. initView wires everything together. It seeds
 * the stored city, requests banner data through the presenter (HomeCall fills the banner) and
 * builds the two child pages that ScreenSlidePagerAdapter serves. Refresh and load-more gestures
 * go to whichever listeners were last stored in the static slots, and the spinners stop when a
 * RefreshResult event arrives over EventBus. Picking a city stores its name and code and passes
 * them to the second page's list.
 */
package com.example.peibei.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.HomeBannerCate;
import com.belbenia.common.bean.RefreshResult;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDFragment;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.HomeBannerCatePresenter;
import com.example.peibei.ui.activity.CateOrderActivity;
import com.example.peibei.ui.activity.CheckInActivity;
import com.example.peibei.ui.activity.SearchActivity;
import com.example.peibei.ui.adapter.HomeCateAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends WDFragment {

    //tablayout
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private String[] mTitles = {"推荐", "北京"};
    /**
     * Page fragments are created once in initView: orderListFragmentOne is shown at position 0 and
     * orderListFragment at position 1, and only the second one is told about city changes.
     */
    private OrderListFragment orderListFragment,orderListFragmentOne;




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public String getPageName() {
        return "首页Fragment";
    }


    @BindView(R.id.banner)
    MZBannerView mMZBanner;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.cate_list)
    RecyclerView cateList;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.slideTablaout)
    SlidingTabLayout slideTablayout;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.tab_home)
    TabLayout tabLayout;

    /**
     * Static, so one slot is shared by every HomeFragment instance; each call to
     * setOnloadmoreListener replaces the previous holder, and load-more gestures do nothing while
     * it is null.
     */
    public static IOnloadmoreListener loadMoreListener;
    /**
     * Same single shared slot as loadMoreListener, used for pull-to-refresh.
     */
    public static IOnrefreshListener listener;
    List<HomeBannerCate.BannerDTO> banners;
    List<HomeBannerCate.CategoryDTO> cates;
    private HomeBannerCatePresenter homeBannerCatePresenter;
    private HomeCateAdapter homeCateAdapter;
    private SPUtils spUtils;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so RefreshResult events reach
        // onGetMessage for the fragment's whole life.
        EventBus.getDefault().register(HomeFragment.this);
        cates = new ArrayList<>();
        banners = new ArrayList<>();
        // Uses the preferences file named token; the default city written next replaces any
        // previously picked city every time initView runs.
        spUtils = new SPUtils(getActivity(),"token");
        spUtils.putString("cityName", "北京");
        spUtils.putString("cityCode", "101010100");
        cateList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        homeCateAdapter = new HomeCateAdapter(new ArrayList<>());
        cateList.setAdapter(homeCateAdapter);
        homeBannerCatePresenter = new HomeBannerCatePresenter(new HomeCall());
        // The call is asynchronous, and the result comes back through HomeCall.success or
        // HomeCall.fail.
        homeBannerCatePresenter.reqeust();
        orderListFragment = new OrderListFragment("0");
        orderListFragmentOne = new OrderListFragment("1");
        viewpager.setAdapter(new ScreenSlidePagerAdapter(this));
        // Tab labels come from this lambda by position; passing true lets the mediator re-sync the
        // tabs when the adapter's data changes.
        new TabLayoutMediator(tabLayout, viewpager, true, (tab, position) -> tab.setText(position == 0 ? "推荐" : "同城")).attach();
        // Only forwards the gesture; the spinner keeps running until a RefreshResult arrives in
        // onGetMessage.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (listener != null){
                listener.onRefresh(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (loadMoreListener != null){
                    loadMoreListener.onLoadmore(refreshLayout);
                }
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent(SearchActivity.class);
            }
        });
        homeCateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the tapped item from the adapter's own data list so it matches what is on
                // screen; the caption and id travel to CateOrderActivity in the bundle.
                HomeBannerCate.CategoryDTO categoryDTO = (HomeBannerCate.CategoryDTO) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("caption",categoryDTO.getCaption());
                bundle.putInt("id",categoryDTO.getId());
                intent(CateOrderActivity.class,bundle);
            }
        });
        // The page index is ignored, so every banner opens CheckInActivity.
        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                intent(CheckInActivity.class);
            }
        });
    }

    /**
     * Both the address text and the rb_right view open the city picker.
     */
    @OnClick({R.id.tv_address,R.id.rb_right})
    public void setAddress(){
        getLocatedCity();
    }


    private void getLocatedCity() {
        List<HotCity> hotCities = new ArrayList<>();

        //用户自定义
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        // The located city is fixed at first, and onLocate later replaces it after a delay.
        CityPicker.getInstance()
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .enableAnimation(true)
                .setLocatedCity(new LocatedCity("北京", "北京", "101010100"))
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A null pick changes nothing; otherwise the label, the stored name/code
                        // pair and the second page's list all receive the new city.
                        if(data!=null){
                            tv_address.setText(data.getName());
                            spUtils.putString("cityName", data.getName());
                            spUtils.putString("cityCode", data.getCode());
                            orderListFragment.updateData(data.getCode(),data.getName());
                        }
                    }

                    @Override
                    public void onLocate() {
                        //开始定位，这里模拟一下定位
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 2000 ms later on the thread that created the Handler and
                                // reports a fixed city to the picker as the located one.
                                CityPicker.getInstance()
                                        .locateComplete(new LocatedCity("深圳", "广东", "101280601"), 132);
                            }
                        }, 2000);
                    }
                })
                .show();
    }

    /**
     * Presenter callback: success replaces the banner pages with the response's banner list and
     * restarts autoplay, while fail leaves the banner as it was.
     */
    class HomeCall implements DataCall<HomeBannerCate> {
        @Override
        public void success(HomeBannerCate bannerCate, Object... args) {
            mMZBanner.setIndicatorVisible(false);
            mMZBanner.setPages(bannerCate.getBanner(),()->new BannerViewHolder());
            mMZBanner.start();
        }

        @Override
        public void fail(ApiException e, Object... args) {

        }
    }

    /**
     * Overwrites the single static slot, so a later caller replaces an earlier one without notice.
     */
    public static void setOnrefreshListener(IOnrefreshListener listener){
        HomeFragment.listener = listener;
    }

    public interface IOnrefreshListener {
        void onRefresh(RefreshLayout refreshLayout);
    }

    public static void setOnloadmoreListener(IOnloadmoreListener loadMoreListener){
        HomeFragment.loadMoreListener = loadMoreListener;
    }

    public interface IOnloadmoreListener {
        void onLoadmore(RefreshLayout refreshLayout);
    }

    /**
     * Main-thread delivery is required because finishRefresh and finishLoadMore touch views; each
     * flag is passed straight to the layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshResult refreshResult) {
        refreshLayout.finishRefresh(refreshResult.isFinishRefresh());
        refreshLayout.finishLoadMore(refreshResult.isFinishLoading());
    }

    /**
     * Keeps the image view captured in createView so that onBind can load into it.
     */
    class BannerViewHolder implements MZViewHolder<HomeBannerCate.BannerDTO> {
        private SimpleDraweeView mImageView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the item root's layout_ parameters are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item,null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int i, HomeBannerCate.BannerDTO bannerDTO) {
            // Glide is tied to the hosting activity, so pending loads follow that activity's
            // lifecycle.
            Glide.with(getActivity()).load(bannerDTO.getImageUrl()).into(mImageView);
        }
    }

    /**
     * Serves the two page fragments built in initView rather than creating new ones; any position
     * other than 0 yields orderListFragment.
     */
    public class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        private int NUM_PAGES=2;

        public ScreenSlidePagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return orderListFragmentOne;
            }else {
                return orderListFragment;
            }
        }

        @Override
        public int getItemCount() {
            return NUM_PAGES;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts banner autoplay each time the fragment returns to the foreground.
        mMZBanner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay starts again in onResume.
        mMZBanner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(HomeFragment.this);
    }
}
