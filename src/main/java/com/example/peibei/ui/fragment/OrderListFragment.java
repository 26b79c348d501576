/*
 * Shows a pull-to-refresh, pageable list of published orders for one type, optionally filtered by
 * the stored city. initView builds the list and the adapter, creates the HomeOrderPresenter, loads
 * the first page at once and then wires taps and the refresh and load-more gestures. Each request
 * goes through the presenter, and OrderCall either replaces the list (page 1) or appends to it,
 * and always stops both refresh indicators. Type "1" is always requested without a city, while
 * other types send the cityCode and cityName taken from SPUtils or passed to updateData.
 */
package com.example.peibei.ui.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.belbenia.common.bean.Order;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDFragment;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.HomeOrderPresenter;
import com.example.peibei.ui.activity.OrderDetailActivity;
import com.example.peibei.ui.activity.PersonalInfoActivity;
import com.example.peibei.ui.adapter.HomeOrderListAdapter;
import com.example.peibei.ui.weight.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单fragment
 */
public class OrderListFragment extends WDFragment {
    @BindView(R.id.rv_order_list)
    EmptyRecyclerView orderList;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeOrderListAdapter homeOrderListAdapter;
    private HomeOrderPresenter homeOrderPresenter;

    List<Order.RecordsDTO> orders;
    private SPUtils spUtils;
    private String cityCode, cityName;

    public OrderListFragment() {
    }

    public OrderListFragment(String type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }

    /**
     * initView always overwrites this default from the arguments. A null type would make
     * onRefreshStart throw on type.equals.
     */
    String type = "";


    @Override
    protected void initView() {
        type = getArguments().getString("type");
        spUtils = new SPUtils(getActivity(), "token");
        // The city values start from what is stored under the "token" preferences file, and
        // updateData can replace them later.
        cityCode = spUtils.getString("cityCode");
        cityName = spUtils.getString("cityName");
        orders = new ArrayList<>();
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        homeOrderListAdapter = new HomeOrderListAdapter(orders);
        orderList.setAdapter(homeOrderListAdapter);
        orderList.setEmptyView(empty_view);
        // The presenter must exist before onRefreshStart on the next line, which calls isRunning
        // on it.
        homeOrderPresenter = new HomeOrderPresenter(new OrderCall());

        onRefreshStart();
        // Registering iv_head is required for the child-click listener below to receive taps on
        // the avatar.
        homeOrderListAdapter.addChildClickViewIds(R.id.iv_head);
        homeOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_head:
                    Order.RecordsDTO dto = (Order.RecordsDTO) adapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("mid", dto.getMid());
                    intent(PersonalInfoActivity.class, bundle);
                    break;
            }
        });
        // 订单详情
        homeOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Order.RecordsDTO dto = (Order.RecordsDTO) adapter.getData().get(position);
            String id = dto.getPublishOrderId();
            Bundle bundle = new Bundle();
            bundle.putString("publishOrderId", id);
            intent(OrderDetailActivity.class, bundle);
        });


        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshStart());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreStart());
    }

    /**
     * Called from outside to change the city. Before initView has created the presenter only the
     * fields change, and the first refresh then uses them unless type is "1".
     */
    public void updateData(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        if (homeOrderPresenter != null) {
            // Sends the new city even when type is "1", unlike onRefreshStart.
            homeOrderPresenter.reqeust(true, "", type, cityCode, cityName);
        }
    }

    /**
     * Requests the first page again with an empty city for every type.
     */
    public void updateDataTwo() {
        if (homeOrderPresenter != null) {
            homeOrderPresenter.reqeust(true, "", type, "", "");
        }
    }

    // 刷新
    public void onRefreshStart() {
        // While a request is in flight no second one is sent; the spinner is just closed so it
        // does not hang.
        if (homeOrderPresenter.isRunning()) {
            refreshLayout.finishRefresh();
        } else {
            if (type.equals("1")) {
                homeOrderPresenter.reqeust(true, "", type, "", "");
            } else {
                homeOrderPresenter.reqeust(true, "", type, cityCode, cityName);
            }

        }
    }

    // 加载更多
    public void onLoadMoreStart() {
        if (homeOrderPresenter.isRunning()) {
            refreshLayout.finishLoadMore();
        } else {
            if (type.equals("1")) {
                // false asks for the next page, and success appends the result rather than
                // clearing the list.
                homeOrderPresenter.reqeust(false, "", type, "", "");
            } else {
                homeOrderPresenter.reqeust(false, "", type, cityCode, cityName);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    class OrderCall implements DataCall<Order> {
        @Override
        public void success(Order order, Object... args) {
            // Both indicators are stopped because the same callback serves refresh and load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // For example, page 1 with 10 records leaves 10 rows, and a following page 2 with 10
            // more leaves 20.
            if (homeOrderPresenter.getPage() == 1) {
                orders.clear();
            }
            orders.addAll(order.getRecords());
            homeOrderListAdapter.notifyDataSetChanged();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // On failure the spinners stop and the rows already loaded are kept.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public String getPageName() {
        return "订单列表fragment";
    }

}
