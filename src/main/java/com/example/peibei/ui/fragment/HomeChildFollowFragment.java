/*
 * Builds a home tab with three rows of category shortcuts that page side by side, and below them a
 * pull-to-refresh list of orders. initView reads the stored token and mid, and wires three paging
 * recycler views whose page changes and drags are mirrored onto each other and onto a dot
 * indicator. It then starts a category request through HomeBannerCatePresenter and a first order
 * page through HomeOrderFollowPresenter. HomeCall fills the category adapters and sizes the
 * indicator, while OrderCall replaces or appends orders depending on the presenter's page.
 * onResume attaches the refresh and load-more gestures, which call onRefreshStart and
 * onLoadMoreStart; taps open profile, order detail, category or search screens with extras in a
 * Bundle.
 */
package com.example.peibei.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.HomeCateTwo;
import com.belbenia.common.bean.Order;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDFragment;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.HomeBannerCatePresenter;
import com.example.peibei.service.presenter.HomeOrderFollowPresenter;
import com.example.peibei.ui.activity.CateOrderActivity;
import com.example.peibei.ui.activity.OrderDetailActivity;
import com.example.peibei.ui.activity.PersonalInfoActivity;
import com.example.peibei.ui.activity.SearchActivity;
import com.example.peibei.ui.adapter.HomeCateAdapter;
import com.example.peibei.ui.adapter.HomeOrderListAdapter;
import com.example.peibei.ui.weight.EmptyRecyclerView;
import com.example.peibei.ui.weight.HorizontalPageLayoutManager;
import com.example.peibei.ui.weight.PagingScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HomeChildFollowFragment extends WDFragment {
    @BindView(R.id.rv_order_list)
    EmptyRecyclerView orderList;
    private HomeOrderListAdapter homeOrderListAdapter;
    private SPUtils spUtils;
    private String cityName;
    private String cityCode;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HomeOrderFollowPresenter homeOrderPresenter;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    /**
     * Backing list handed to homeOrderListAdapter; OrderCall clears it on page 1 and appends to it
     * on later pages.
     */
    List<Order.RecordsDTO> orders;
    String type="";
    public HomeChildFollowFragment() {
    }

    /**
     * Stores type in the arguments as well as in the field, because a fragment rebuilt by the
     * system comes back through the no-argument constructor with only its arguments restored;
     * initView reads type from there.
     */
    public HomeChildFollowFragment(String type) {
        this.type=type;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_child;
    }

    @Override
    public String getPageName() {
        return null;
    }
    private String token;
    private long mid;
    @BindView(R.id.rv_cate_one)
    RecyclerView rv_cate_one;
    @BindView(R.id.rv_cate_two)
    RecyclerView rv_cate_two;
    @BindView(R.id.rv_cate_three)
    RecyclerView rv_cate_three;
    @BindView(R.id.circleindicator2)
    CircleIndicator circleindicator2;
    /**
     * One paging helper per category row; each helper's page listener drives the other two, so all
     * three must exist before the user can page.
     */
    private PagingScrollHelper scrollHelper;
    private PagingScrollHelper scrollHelper2;
    private PagingScrollHelper scrollHelper3;
    /**
     * Each category list backs one adapter and stays empty until HomeCall succeeds.
     */
    List<HomeCateTwo.CategoryDTO.ItemsDTO> cateOne;
    List<HomeCateTwo.CategoryDTO.ItemsDTO> cateTwo;
    List<HomeCateTwo.CategoryDTO.ItemsDTO> cateThree;
    private HomeCateAdapter homeCateAdapterOne;
    private HomeCateAdapter homeCateAdapterTwo;
    private HomeCateAdapter homeCateAdapterThree;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    private HomeBannerCatePresenter homeBannerCatePresenter;
    @Override
    protected void initView() {
        // Needs arguments holding "type"; getArguments() is null for a fragment made with the
        // no-argument constructor and never given arguments.
        type = getArguments().getString("type");
        spUtils = new SPUtils(getActivity(), "token");
        // token and mid come from the "token" preferences file and go with every order request.
        token = spUtils.getString("token");
        mid = spUtils.getLong("mid");
        cateOne= new ArrayList<>();
        cateTwo= new ArrayList<>();
        cateThree= new ArrayList<>();
        homeCateAdapterOne = new HomeCateAdapter(cateOne);
        homeCateAdapterTwo = new HomeCateAdapter(cateTwo);
        homeCateAdapterThree = new HomeCateAdapter(cateThree);
        scrollHelper = new PagingScrollHelper();
        // All three rows get the same (1, 3) arguments, and resetData counts three items to a page
        // when sizing the indicator.
        HorizontalPageLayoutManager horizontalPageLayoutManager1 = new
                HorizontalPageLayoutManager(1, 3);
        scrollHelper.setUpRecycleView(rv_cate_one);
        // Paging this row moves the other two rows and the dot indicator to the same page; rows
        // two and three repeat the pattern. The listener reads scrollHelper2 and scrollHelper3
        // only when it fires, which is why they can still be assigned further down.
        scrollHelper.setOnPageChangeListener(new
                                                     PagingScrollHelper.onPageChangeListener() {
                                                         @Override
                                                         public void onPageChange(int
                                                                                          index) {
                                                             scrollHelper2.scrollToPosition(index);
                                                             scrollHelper3.scrollToPosition(index);
                                                             circleindicator2.animatePageSelected(index);
                                                         }
                                                     });
        rv_cate_one.setLayoutManager(horizontalPageLayoutManager1);
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        rv_cate_one.setHorizontalScrollBarEnabled(true);
        rv_cate_one.setAdapter(homeCateAdapterOne);
        scrollHelper2 = new PagingScrollHelper();
        HorizontalPageLayoutManager horizontalPageLayoutManager2 = new
                HorizontalPageLayoutManager(1, 3);
        scrollHelper2.setUpRecycleView(rv_cate_two);
        scrollHelper2.setOnPageChangeListener(new
                                                      PagingScrollHelper.onPageChangeListener() {
                                                          @Override
                                                          public void onPageChange(int
                                                                                           index) {
                                                              scrollHelper.scrollToPosition(index);
                                                              scrollHelper3.scrollToPosition(index);
                                                              circleindicator2.animatePageSelected(index);
                                                          }
                                                      });
        rv_cate_two.setLayoutManager(horizontalPageLayoutManager2);
        scrollHelper2.updateLayoutManger();
        scrollHelper2.scrollToPosition(0);
        rv_cate_two.setHorizontalScrollBarEnabled(true);
        rv_cate_two.setAdapter(homeCateAdapterTwo);

        scrollHelper3 = new PagingScrollHelper();
        HorizontalPageLayoutManager horizontalPageLayoutManager3= new
                HorizontalPageLayoutManager(1, 3);
        scrollHelper3.setUpRecycleView(rv_cate_three);
        scrollHelper3.setOnPageChangeListener(new
                                                      PagingScrollHelper.onPageChangeListener() {
                                                          @Override
                                                          public void onPageChange(int
                                                                                           index) {
                                                              scrollHelper2.scrollToPosition(index);
                                                              scrollHelper.scrollToPosition(index);
                                                              circleindicator2.animatePageSelected(index);
                                                          }
                                                      });
        rv_cate_three.setLayoutManager(horizontalPageLayoutManager3);
        scrollHelper3.updateLayoutManger();
        scrollHelper3.scrollToPosition(0);
        rv_cate_three.setHorizontalScrollBarEnabled(true);
        rv_cate_three.setAdapter(homeCateAdapterThree);
        // The category request starts here, and its result arrives later through HomeCall.
        homeBannerCatePresenter= new HomeBannerCatePresenter(new HomeCall());
        homeBannerCatePresenter.reqeust();
        spUtils = new SPUtils(getActivity(), "token");
        cityCode = spUtils.getString("cityCode");
        cityName = spUtils.getString("cityName");
        orders = new ArrayList<>();
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        homeOrderListAdapter = new HomeOrderListAdapter(orders);
        orderList.setAdapter(homeOrderListAdapter);
        // The empty view is registered with the list and is also toggled by hand in OrderCall.
        orderList.setEmptyView(empty_view);
        homeOrderPresenter = new
                HomeOrderFollowPresenter(new OrderCall());
        // Loads the first page at once; homeOrderPresenter must already be built because
        // onRefreshStart asks it whether a request is running.
        onRefreshStart();
        homeOrderListAdapter.addChildClickViewIds(R.id.iv_head);
        // Only the avatar view iv_head is registered for child clicks; tapping it opens the
        // poster's profile, keyed by their mid.
        homeOrderListAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_head) {
                Order.RecordsDTO item = (Order.RecordsDTO) baseQuickAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("mid", item.getMid());
                intent(PersonalInfoActivity.class, bundle);
            }
        });
        // A tap elsewhere on a row opens that order's detail, keyed by publishOrderId.
        homeOrderListAdapter.setOnItemClickListener((baseQuickAdapter, view, postion) -> {
            Order.RecordsDTO order = (Order.RecordsDTO)
                    baseQuickAdapter.getData().get(postion);
            String publishOrderId = order.getPublishOrderId();
            Bundle bundle = new Bundle();
            bundle.putString("publishOrderId", publishOrderId);
            intent(OrderDetailActivity.class, bundle);
        });
        // Each row copies its drag offsets onto the other two, but only while its own scroll state
        // is not idle, which ties the forwarding to the row the user is actually scrolling.
        rv_cate_one.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx,
                                   int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
                    rv_cate_two.scrollBy(dx, dy);
                    rv_cate_three.scrollBy(dx, dy);
                }
            }
        });
        rv_cate_two.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx,
                                   int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
                    rv_cate_one.scrollBy(dx, dy);
                    rv_cate_three.scrollBy(dx, dy);
                }
            }
        });
        rv_cate_three.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx,
                                   int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
                    rv_cate_two.scrollBy(dx, dy);
                    rv_cate_one.scrollBy(dx, dy);
                }
            }
        });
        homeOrderListAdapter.addChildClickViewIds(R.id.iv_head);
        homeOrderListAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_head) {
                Order.RecordsDTO item = (Order.RecordsDTO) baseQuickAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("mid", item.getMid());
                intent(PersonalInfoActivity.class, bundle);
            }
        });
        homeOrderListAdapter.setOnItemClickListener((baseQuickAdapter, view, postion) -> {
            Order.RecordsDTO order = (Order.RecordsDTO)
                    baseQuickAdapter.getData().get(postion);
            String publishOrderId = order.getPublishOrderId();
            Bundle bundle = new Bundle();
            bundle.putString("publishOrderId", publishOrderId);
            intent(OrderDetailActivity.class, bundle);
        });
        // Each category tap opens CateOrderActivity with the item's caption and integer id; the
        // three listeners differ only in the adapter they sit on.
        homeCateAdapterOne.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                HomeCateTwo.CategoryDTO.ItemsDTO item= (HomeCateTwo.CategoryDTO.ItemsDTO) baseQuickAdapter.getData().get(position);
                Bundle bundle= new Bundle();
                bundle.putString("caption",item.getCaption());
                bundle.putInt("id",item.getId());
                intent(CateOrderActivity.class,bundle);
            }
        });
        homeCateAdapterTwo.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                HomeCateTwo.CategoryDTO.ItemsDTO item= (HomeCateTwo.CategoryDTO.ItemsDTO) baseQuickAdapter.getData().get(position);
                Bundle bundle= new Bundle();
                bundle.putString("caption",item.getCaption());
                bundle.putInt("id",item.getId());
                intent(CateOrderActivity.class,bundle);
            }
        });
        homeCateAdapterThree.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                HomeCateTwo.CategoryDTO.ItemsDTO item= (HomeCateTwo.CategoryDTO.ItemsDTO) baseQuickAdapter.getData().get(position);
                Bundle bundle= new Bundle();
                bundle.putString("caption",item.getCaption());
                bundle.putInt("id",item.getId());
                intent(CateOrderActivity.class,bundle);
            }
        });
        // The search bar opens SearchActivity with no extras.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent(SearchActivity.class);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The listeners are attached again on every resume, and both gestures go through the same
        // start methods used for the first load.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshStart());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreStart());

    }

    /**
     * Starts a fresh order request, but if one is already in flight it closes the spinner at once,
     * so gestures never stack requests. The first argument is true here and false in
     * onLoadMoreStart. mid is sent as a decimal string and the token in the HTTP Bearer scheme, so
     * mid 42 and token abc give "42" and "Bearer abc".
     */
    public void onRefreshStart() {
        if(homeOrderPresenter.isRunning()) {
            refreshLayout.finishRefresh();
            return;
        }

        if(type.equals("1")) {
            homeOrderPresenter.reqeust(true, "" + mid, "Bearer " + token);
        }else {
            homeOrderPresenter.reqeust(true, "" + mid, "Bearer " + token);
        }
    }

    /**
     * Same guard and arguments as onRefreshStart, except the first argument is false and
     * finishLoadMore closes the footer spinner.
     */
    public void onLoadMoreStart() {
        if(homeOrderPresenter.isRunning()) {
            refreshLayout.finishLoadMore();
            return;
        }

        if(type.equals("1")) {
            homeOrderPresenter.reqeust(false, "" + mid, "Bearer " + token);
        }else {
            homeOrderPresenter.reqeust(false, "" + mid, "Bearer " + token);
        }
    }

    /**
     * Receives order pages from homeOrderPresenter and merges them into orders.
     */
    class OrderCall implements DataCall<Order> {

        @Override
        public void success(Order data, Object... args) {
            // Any success shows the list again, undoing the empty view that a failed first page
            // may have left.
            orderList.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            // Both spinners are closed because the callback cannot tell whether a refresh or a
            // load-more started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // On page 1 the old orders are dropped. For example, 10 loaded orders followed by a
            // page-1 reply of 5 leave 5, while a page-2 reply of 5 leaves 15.
            if(homeOrderPresenter.getPage() == 1) {
                orders.clear();
            }
            orders.addAll(data.getRecords());
            homeOrderListAdapter.notifyDataSetChanged();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // A failed first page hides the list and shows the empty view; a failed further page
            // keeps the orders already loaded.
            if(homeOrderPresenter.getPage() == 1) {
                orderList.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            }
            // The spinners are closed on either path, as in success.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Sizes the dot indicator from the first three categories, so category must hold at least
     * three. The page count is the longest row divided by three, rounded up, with dot 0 selected.
     * Rows of 7, 4 and 5 items give max 7, pageCount 2 and remainder 1, hence 3 dots; rows of 6, 6
     * and 3 give exactly 2.
     */
    private void resetData(List<HomeCateTwo.CategoryDTO> category) {
         List<HomeCateTwo.CategoryDTO.ItemsDTO> itemsOne=category.get(0).getItems();
         List<HomeCateTwo.CategoryDTO.ItemsDTO> itemsTwo=category.get(1).getItems();
        List<HomeCateTwo.CategoryDTO.ItemsDTO> itemsThree=category.get(2).getItems();

        int maxOfTwo = Math.max(itemsOne.size(), itemsTwo.size());
        int max = Math.max(maxOfTwo, itemsThree.size());
        int pageCount = max / 3;//满页数
        int remainder = max % 3;
        if (remainder==0) {
            circleindicator2.createIndicators(pageCount, 0);
        }else {
            circleindicator2.createIndicators(pageCount+1, 0);
        }
    }

    /**
     * Delivers the category response to the three row adapters and the indicator.
     */
    class HomeCall implements DataCall<HomeCateTwo> {

        @Override
        public void success(HomeCateTwo data, Object... args) {
            // addData appends each category's items to its row adapter, using the same indexes 0
            // to 2 that resetData reads next.
            homeCateAdapterOne.addData(data.getCategory().get(0).getItems());
            homeCateAdapterTwo.addData(data.getCategory().get(1).getItems());
            homeCateAdapterThree.addData(data.getCategory().get(2).getItems());
            resetData(data.getCategory());
        }

        @Override
        public void fail(ApiException e,Object... args) {

        }
    }
}
