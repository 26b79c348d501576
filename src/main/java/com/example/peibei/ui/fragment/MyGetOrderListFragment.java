/*
 * Lists received orders filtered by an integer status and opens their detail screen when one is
 * tapped. initView reads the status from the arguments and a stored token. It attaches
 * GetOrderAdapter to an EmptyRecyclerView that has an empty-state layout, then requests data
 * through GetOrderPresenter. OrderCall.success swaps in the returned records. The status travels
 * from the constructor through the arguments bundle into the request and then into the detail
 * screen.
 */
package com.example.peibei.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.GetOrder;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDFragment;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.GetOrderPresenter;
import com.example.peibei.ui.activity.MyGetOrderDetailActivity;
import com.example.peibei.ui.adapter.GetOrderAdapter;
import com.example.peibei.ui.weight.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的单页面
 */
public class MyGetOrderListFragment extends WDFragment {
    /**
     * Initial backing list for the adapter; success empties it on page 1.
     */
    List<GetOrder.RecordsDTO> list = new ArrayList<>();
    @BindView(R.id.rv_get_order)
    EmptyRecyclerView rv_get_order;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    private GetOrderAdapter getOrderAdapter;
    private GetOrderPresenter getOrderPresenter;
    private String token;
    private SPUtils spUtils;
    /**
     * Filter that is sent with the request and forwarded to the detail screen.
     */
    private int status;

    public MyGetOrderListFragment() {
    }

    public MyGetOrderListFragment(int status) {
        this.status = status;
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        // getInt returns 0 if the key is missing, but getArguments() itself is null when the empty
        // constructor was used without arguments.
        status = getArguments().getInt("status");
        spUtils = new SPUtils(getActivity(), "token");
        token = spUtils.getString("token");
        rv_get_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        getOrderAdapter = new GetOrderAdapter(list);
        rv_get_order.setAdapter(getOrderAdapter);
        // Registers empty_view as the list's empty-state view.
        rv_get_order.setEmptyView(empty_view);

        getOrderPresenter = new GetOrderPresenter(new OrderCall());
        // Sends the Bearer header and the status filter; the response arrives in OrderCall.
        getOrderPresenter.reqeust(true, "Bearer " + token, status);
        getOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GetOrder.RecordsDTO order = (GetOrder.RecordsDTO) adapter.getData().get(position);
                // The detail screen gets the order id, the record's mid and nickname, and this
                // list's status, not the record itself.
                String consumeOrderId = order.getConsumeOrderId();
                Bundle bundle = new Bundle();
                bundle.putString("consumeOrderId",consumeOrderId);
                bundle.putString("userId",order.getMid());
                bundle.putString("nickName",order.getNickName());
                bundle.putInt("status",status);
                intent(MyGetOrderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_get_order;
    }

    @Override
    public String getPageName() {
        return "订单fragment";
    }

    class OrderCall implements DataCall<GetOrder> {

        @Override
        public void success(GetOrder data, Object... args) {
            // Page 1 marks a fresh load, so the old items are cleared first.
            if (getOrderPresenter.getPage() == 1) {
                list.clear();
            }
            // The returned records list becomes the adapter's data.
            getOrderAdapter.setNewInstance(data.getRecords());
            getOrderAdapter.notifyDataSetChanged();
        }

        /**
         * A failed request leaves the list as it was.
         */
        @Override
        public void fail(ApiException e, Object... args) {

        }
    }
}
