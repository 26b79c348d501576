/*
 * Lists the orders published by the user id in the arguments and opens OrderDetailActivity for the
 * tapped one. initView reads mid and a stored token, builds UserBillListAdapter over an empty
 * list, and asks MySendBillPresenter for data with a Bearer header. OrderCall.success replaces the
 * adapter data with the returned records. Create the fragment with the String constructor so the
 * "mid" argument exists when initView runs.
 */
package com.example.peibei.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.Order;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDFragment;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.MySendBillPresenter;
import com.example.peibei.ui.activity.OrderDetailActivity;
import com.example.peibei.ui.adapter.UserBillListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发的单页面
 */
public class MySendBillFragment extends WDFragment {
    /**
     * Initial backing list for the adapter; success empties it on page 1.
     */
    List<Order.RecordsDTO> orders;
    @BindView(R.id.order_list)
    RecyclerView order_list;
    private UserBillListAdapter userBillListAdapter;
    private MySendBillPresenter mySendBillPresenter;
    private String mid;
    private String token;
    private SPUtils spUtils;
    @Override
    protected void initView() {
        // getArguments() is null if the empty constructor was used without arguments.
        mid = getArguments().getString("mid");
        spUtils = new SPUtils(getActivity(), "token");
        token = spUtils.getString("token");
        orders = new ArrayList<>();
        order_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        userBillListAdapter = new UserBillListAdapter(orders);
        order_list.setAdapter(userBillListAdapter);
        mySendBillPresenter = new MySendBillPresenter(new OrderCall());
        // The token is read from the "token" preferences store and sent with the Bearer prefix.
        mySendBillPresenter.reqeust(true, mid,"Bearer " + token);
        userBillListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Order.RecordsDTO order = (Order.RecordsDTO) adapter.getData().get(position);
                // Only the publish order id is passed on; the detail screen works from that id.
                String publishOrderId = order.getPublishOrderId();
                Bundle bundle = new Bundle();
                bundle.putString("publishOrderId",publishOrderId);
                intent(OrderDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Android recreates fragments through this empty constructor and restores the saved arguments.
     */
    public MySendBillFragment() {
    }

    /**
     * mid goes into the bundle so initView can still read it after recreation.
     */
    public MySendBillFragment(String mid) {
        this.mid = mid;
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_send_bill;
    }

    @Override
    public String getPageName() {
        return "我发的单fragment";
    }

    class OrderCall implements DataCall<Order> {

        @Override
        public void success(Order data, Object... args) {
            // Page 1 marks a fresh load, so the old items are cleared first.
            if (mySendBillPresenter.getPage() == 1) {
                orders.clear();
            }
            // The returned records list becomes the adapter's data.
            userBillListAdapter.setNewInstance(data.getRecords());
            userBillListAdapter.notifyDataSetChanged();
        }

        /**
         * A failed request leaves the list as it was.
         */
        @Override
        public void fail(ApiException e, Object... args) {

        }
    }
}
