/*
 * Lists orders for an integer status, using the same GetOrderPresenter and GetOrder records as the
 * received-orders list, but shown through SendOrderAdapter. A tap opens SendOrderDetailActivity.
 * initView reads the status and a stored token, sets up the list, and requests data with a Bearer
 * header. OrderCall.success swaps in the returned records. Unlike the received-orders list, no
 * empty-state view is set and the status is not passed to the detail screen.
 */
package com.example.peibei.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.example.peibei.ui.activity.SendOrderDetailActivity;
import com.example.peibei.ui.adapter.SendOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发的单页面
 */
public class MySendOrderListFragment extends WDFragment {
    /**
     * Initial backing list for the adapter; success empties it on page 1.
     */
    List<GetOrder.RecordsDTO> list = new ArrayList<>();
    @BindView(R.id.rv_get_order)
    RecyclerView rv_get_order;
    private SendOrderAdapter sendOrderAdapter;
    private GetOrderPresenter getOrderPresenter;
    private String token;
    private SPUtils spUtils;
    /**
     * Status filter, restored from the arguments in initView.
     */
    private int status;

    public MySendOrderListFragment() {
    }

    /**
     * The status goes into the bundle so it survives fragment recreation through the empty
     * constructor.
     */
    public MySendOrderListFragment(int status) {
        this.status = status;
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        // getArguments() is null when the empty constructor was used without arguments.
        status = getArguments().getInt("status");
        spUtils = new SPUtils(getActivity(), "token");
        token = spUtils.getString("token");
        rv_get_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        sendOrderAdapter = new SendOrderAdapter(list);
        rv_get_order.setAdapter(sendOrderAdapter);

        getOrderPresenter = new GetOrderPresenter(new OrderCall());
        // The Bearer token and status are passed in that order; the response arrives in OrderCall.
        getOrderPresenter.reqeust(true, "Bearer " + token,status);
        sendOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GetOrder.RecordsDTO order = (GetOrder.RecordsDTO) adapter.getData().get(position);
                // The detail screen gets the order id and the record's mid and nickname.
                String consumeOrderId = order.getConsumeOrderId();
                Bundle bundle = new Bundle();
                bundle.putString("consumeOrderId",consumeOrderId);
                bundle.putString("userId",order.getMid());
                bundle.putString("nickName",order.getNickName());
                intent(SendOrderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Reuses the received-orders layout; only rv_get_order is bound from it.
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
            sendOrderAdapter.setNewInstance(data.getRecords());
            sendOrderAdapter.notifyDataSetChanged();
        }

        /**
         * A failed request leaves the list as it was.
         */
        @Override
        public void fail(ApiException e, Object... args) {

        }
    }
}
