/*
 * Shows one home tab: three horizontally paged category rows that move together, above an order
 * list that can be refreshed and paged. initView wires everything once the layout views are bound.
 * It builds the category adapters and paging helpers, starts the category request, reads the saved
 * city from SPUtils and starts the first order load. HomeCall fills the three rows and sizes the
 * page indicator. OrderCall replaces or extends the shared orders list and stops the refresh or
 * load-more spinner. The type argument picks which orders are requested, and type "1" sends no
 * city.
 */
package com.example.peibei.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.example.peibei.service.presenter.HomeOrderPresenter;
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

public class HomeChildFragment  extends WDFragment {

    private HomeOrderListAdapter homeOrderListAdapter;

    private HomeOrderPresenter homeOrderPresenter;

    private HomeBannerCatePresenter homeBannerCatePresenter;

    /**
     * Tab kind passed to the order presenter. initView overwrites it from the arguments, and the
     * value "1" makes order requests leave out the city.
     */
    String type = "";

    @BindView(R.id.rv_cate_one)
    RecyclerView rv_cate_one;
    @BindView(R.id.rv_cate_two)
    RecyclerView rv_cate_two;
    @BindView(R.id.rv_cate_three)
    RecyclerView rv_cate_three;
    @BindView(R.id.circleindicator2)
    CircleIndicator circleindicator2;

    private HomeCateAdapter homeCateAdapterOne,homeCateAdapterTwo,homeCateAdapterThree;

    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Each list is handed to one HomeCateAdapter, whose data HomeCall extends with addData;
     * resetData counts the response's item lists to size the indicator.
     */
    List<HomeCateTwo.CategoryDTO.ItemsDTO> cateOne;
    List<HomeCateTwo.CategoryDTO.ItemsDTO> cateTwo;
    List<HomeCateTwo.CategoryDTO.ItemsDTO> cateThree;
    /**
     * One paging helper per category row. Each row's page-change listener drives the other two
     * helpers, so all three rows stay on the same page.
     */
    private PagingScrollHelper scrollHelper;
    private PagingScrollHelper scrollHelper2;
    private PagingScrollHelper scrollHelper3;

    private SPUtils spUtils;
    private String cityCode,cityName;
    /**
     * Order rows shown by homeOrderListAdapter. OrderCall clears them when the presenter is on
     * page 1 and otherwise appends.
     */
    List<Order.RecordsDTO> orders ;
    @BindView(R.id.rv_order_list)
    EmptyRecyclerView orderList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;


    public HomeChildFragment() {
    }

    /**
     * Stores type in the arguments bundle as well as the field, because initView reads it back
     * from the arguments. Android keeps the arguments when it recreates the fragment through the
     * no-argument constructor.
     */
    public HomeChildFragment(String type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }


    @Override
    protected void initView() {
        // Requires arguments holding "type": with no arguments set, getArguments() is null here. A
        // missing key yields null, and the later type.equals calls would then throw.
        type = getArguments().getString("type");
        cateOne = new ArrayList<>();
        cateTwo = new ArrayList<>();
        cateThree = new ArrayList<>();
        homeCateAdapterOne = new HomeCateAdapter(cateOne);
        homeCateAdapterTwo = new HomeCateAdapter(cateTwo);
        homeCateAdapterThree = new HomeCateAdapter(cateThree);

        // 水平滚动,layout布局
        scrollHelper = new PagingScrollHelper();
        // A page holds three items, which is why resetData divides the longest row by 3.
        HorizontalPageLayoutManager horizontalPageLayoutManager1 = new HorizontalPageLayoutManager(1, 3);//这里设置 的行和列

        scrollHelper.setUpRecycleView(rv_cate_one);
        // The listener reads scrollHelper2 and scrollHelper3 only when a page change fires, so it
        // can be registered before those fields are assigned. It moves both rows to the same page
        // index and animates the matching indicator dot.
        scrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                scrollHelper2.scrollToPosition(index);
                scrollHelper3.scrollToPosition(index);
                circleindicator2.animatePageSelected(index);
            }
        });
        rv_cate_one.setLayoutManager(horizontalPageLayoutManager1);
        // Runs after setLayoutManager so the helper works with the paging manager just attached;
        // the row then starts on page 0.
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        rv_cate_one.setHorizontalScrollBarEnabled(true);
        rv_cate_one.setAdapter(homeCateAdapterOne);




        // 水平滚动,layout布局
        scrollHelper2 = new PagingScrollHelper();
        HorizontalPageLayoutManager horizontalPageLayoutManager2 = new HorizontalPageLayoutManager(1, 3);//这里设置 的行和列

        scrollHelper2.setUpRecycleView(rv_cate_two);
        // Same pairing as the first row: a page change here moves rows one and three and the
        // indicator.
        scrollHelper2.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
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




        // 水平滚动,layout布局
        scrollHelper3 = new PagingScrollHelper();
        HorizontalPageLayoutManager horizontalPageLayoutManager3 = new HorizontalPageLayoutManager(1, 3);//这里设置 的行和列

        scrollHelper3.setUpRecycleView(rv_cate_three);
        // A page change in the third row moves rows one and two and the indicator.
        scrollHelper3.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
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

        // The category request does not depend on the order list; its result arrives in HomeCall.
        homeBannerCatePresenter = new HomeBannerCatePresenter(new HomeCall());
        homeBannerCatePresenter.reqeust();


        // City code and name saved in the "token" preferences. They are sent with order requests
        // unless type is "1", and updateData replaces them.
        spUtils = new SPUtils(getActivity(), "token");
        cityCode = spUtils.getString("cityCode");
        cityName = spUtils.getString("cityName");

        orders = new ArrayList<>();
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        homeOrderListAdapter = new HomeOrderListAdapter(orders);
        orderList.setAdapter(homeOrderListAdapter);
        // empty_view is handed to the list as its empty-state view.
        orderList.setEmptyView(empty_view);

        // The presenter must exist before onRefreshStart, which calls isRunning on it without a
        // null check.
        homeOrderPresenter = new HomeOrderPresenter(new OrderCall());
        onRefreshStart();

        homeOrderListAdapter.addChildClickViewIds(R.id.iv_head);
        // A tap on the iv_head child registered above opens that member's profile, keyed by the
        // row's mid.
        homeOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_head) {
                Order.RecordsDTO order = (Order.RecordsDTO) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("mid", order.getMid());
                intent(PersonalInfoActivity.class, bundle);
            }
        });
        // A tap on the row opens the order detail for its publishOrderId.
        homeOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            String id = ((Order.RecordsDTO) adapter.getData().get(position)).getPublishOrderId();
            Bundle bundle = new Bundle();
            bundle.putString("publishOrderId", id);
            intent(OrderDetailActivity.class, bundle);
        });

        // While this row is being dragged or is settling, its pixel offset is copied to the other
        // two so they slide together. The other rows are moved with scrollBy, which leaves their
        // scroll state idle, so their own listeners do not send the offset back.
        rv_cate_one.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
                    rv_cate_two.scrollBy(dx,dy);
                    rv_cate_three.scrollBy(dx,dy);
                }
            }
        });

        rv_cate_two.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
                    rv_cate_one.scrollBy(dx,dy);
                    rv_cate_three.scrollBy(dx,dy);
                }
            }
        });

        rv_cate_three.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
                    rv_cate_two.scrollBy(dx,dy);
                    rv_cate_one.scrollBy(dx,dy);
                }
            }
        });


        homeOrderListAdapter.addChildClickViewIds(R.id.iv_head);
        homeOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_head) {
                Order.RecordsDTO order = (Order.RecordsDTO) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("mid", order.getMid());
                intent(PersonalInfoActivity.class, bundle);
            }
        });
        homeOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            String id = ((Order.RecordsDTO) adapter.getData().get(position)).getPublishOrderId();
            Bundle bundle = new Bundle();
            bundle.putString("publishOrderId", id);
            intent(OrderDetailActivity.class, bundle);
        });

        // Opens CateOrderActivity for the tapped category, passing its caption and numeric id; the
        // second and third rows do the same.
        homeCateAdapterOne.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomeCateTwo.CategoryDTO.ItemsDTO dto = (HomeCateTwo.CategoryDTO.ItemsDTO) adapter.getData().get(position);

                Bundle bundle = new Bundle();
                bundle.putString("caption",dto.getCaption());
                bundle.putInt("id",dto.getId());

                intent(CateOrderActivity.class,bundle);
            }
        });

        homeCateAdapterTwo.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomeCateTwo.CategoryDTO.ItemsDTO dto = (HomeCateTwo.CategoryDTO.ItemsDTO) adapter.getData().get(position);

                Bundle bundle = new Bundle();
                bundle.putString("caption",dto.getCaption());
                bundle.putInt("id",dto.getId());

                intent(CateOrderActivity.class,bundle);
            }
        });

        homeCateAdapterThree.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomeCateTwo.CategoryDTO.ItemsDTO dto = (HomeCateTwo.CategoryDTO.ItemsDTO) adapter.getData().get(position);

                Bundle bundle = new Bundle();
                bundle.putString("caption",dto.getCaption());
                bundle.putInt("id",dto.getId());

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

        // Pull-down reloads from the start and pull-up fetches the next page; both check first
        // whether a request is already running.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshStart());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreStart());
    }

    /**
     * Called from outside with a new city. It stores the city for later refreshes and, once
     * initView has created the presenter, reloads with the first argument true. It sends the city
     * for every type and does not check isRunning.
     */
    public void updateData(String cityCode_,String cityName_){
        cityCode = cityCode_;
        cityName = cityName_;
        if(homeOrderPresenter != null){
            homeOrderPresenter.reqeust(true,"",type,cityCode_,cityName_);
        }
    }

    /**
     * If a request is still running, the spinner is closed at once and no second request starts.
     * Otherwise a refresh request goes out with true as the first argument. For type "1" the city
     * code and name are empty strings; for any other type the stored city is sent.
     */
    public void onRefreshStart() {
        if (homeOrderPresenter.isRunning()) {
            refreshLayout.finishRefresh();
        } else {
            if (type.equals("1")){
                homeOrderPresenter.reqeust(true,"",type,"","");
            }else{
                homeOrderPresenter.reqeust(true,"",type,cityCode,cityName);
            }
        }
    }
    /**
     * Works like onRefreshStart but passes false as the first argument, the load-more path, and
     * closes the load-more spinner when busy.
     */
    public void onLoadMoreStart() {
        if (homeOrderPresenter.isRunning()) {
            refreshLayout.finishLoadMore();
        } else {
            if (type.equals("1")){
                homeOrderPresenter.reqeust(false,"",type,"","");
            }else{
                homeOrderPresenter.reqeust(false,"",type,cityCode,cityName);
            }
        }
    }


    /**
     * Serves both refresh and load-more results, so every outcome stops both spinners.
     */
    class OrderCall implements DataCall<Order> {

        @Override
        public void success(Order data, Object... args) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // When the presenter reports page 1, the old rows are dropped first, so 10 records
            // leave exactly 10 rows. A later page adds its records after the existing ones.
            if(homeOrderPresenter.getPage()==1){
                orders.clear();
            }
            orders.addAll(data.getRecords());
            homeOrderListAdapter.notifyDataSetChanged();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // On failure the list keeps its rows; only the spinners stop.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }



    /**
     * Fills the three category rows from the first three categories of the response, so it needs
     * at least three. With fewer, get(1) or get(2) throws IndexOutOfBoundsException.
     */
    class HomeCall implements DataCall<HomeCateTwo> {

        @Override
        public void success(HomeCateTwo data, Object... args) {

            homeCateAdapterOne.addData(data.getCategory().get(0).getItems());
            homeCateAdapterTwo.addData(data.getCategory().get(1).getItems());
            homeCateAdapterThree.addData(data.getCategory().get(2).getItems());

            resetData(data.getCategory());


        }

        /**
         * On failure the rows and the indicator stay empty.
         */
        @Override
        public void fail(ApiException e, Object... args) {

        }
    }

    // One indicator dot per page of three items, based on the longest row
    private void resetData(List<HomeCateTwo.CategoryDTO> data){
        List<HomeCateTwo.CategoryDTO.ItemsDTO> itemsOne = data.get(0).getItems();
        List<HomeCateTwo.CategoryDTO.ItemsDTO> itemsTwo = data.get(1).getItems();
        List<HomeCateTwo.CategoryDTO.ItemsDTO> itemsThree = data.get(2).getItems();

        int max = Math.max(Math.max(itemsOne.size(),itemsTwo.size()),itemsThree.size());
        // Example: rows of 7, 5 and 4 items give max 7, pageCount 2 and remainder 1, so 3 dots.
        // Rows of 6 give exactly 2 dots, and all-empty rows give 0.
        int pageCount = max/3;

        if (max%3 == 0){
            // The second argument 0 marks the first dot as selected, matching the
            // scrollToPosition(0) calls in initView.
            circleindicator2.createIndicators(pageCount,0);
        }else{
            circleindicator2.createIndicators(pageCount+1,0);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout for this fragment; it must contain every id named in the @BindView fields.
        return R.layout.fragment_home_child;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
