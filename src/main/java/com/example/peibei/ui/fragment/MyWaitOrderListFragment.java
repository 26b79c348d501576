/*
 * Lists the current user's orders for one status code and opens a detail screen for a tapped
 * order. The status travels through the fragment arguments, and initView reads it back to build
 * the list, the adapter and a GetSendPresenter whose results come back through the inner
 * OrderCall. Every onResume asks the presenter again with the stored token and status, so the list
 * is reloaded each time the screen returns to the foreground. On success the adapter's contents
 * are replaced by the records from the response.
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
import com.example.peibei.service.presenter.GetSendPresenter;
import com.example.peibei.ui.activity.MyWaitOrderDetailActivity;
import com.example.peibei.ui.adapter.GetOrderAdapter;
import com.example.peibei.ui.weight.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyWaitOrderListFragment extends WDFragment {
    @BindView(R.id.rv_get_order)
    EmptyRecyclerView rv_get_order;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    private int status;
    private SPUtils spUtils;

    private GetSendPresenter getOrderPresenter;
    private GetOrderAdapter getOrderAdapter;
    List<GetOrder.RecordsDTO> list = new ArrayList<>();
    private String token;

    public MyWaitOrderListFragment() {
    }

    /**
     * Storing status in the arguments bundle, not only in the field, lets initView recover it
     * after the system recreates the fragment through the empty constructor.
     */
    public MyWaitOrderListFragment(int status) {
        this.status = status;
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        // Reads status back from the arguments, so a fragment built with the empty constructor and
        // no arguments would fail here.
        status = getArguments().getInt("status");
        spUtils = new SPUtils(getActivity(), "token");
        // The token is read once per view creation and then reused by every onResume request.
        token = spUtils.getString("token");
        rv_get_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        getOrderAdapter = new GetOrderAdapter(list);
        rv_get_order.setAdapter(getOrderAdapter);
        rv_get_order.setEmptyView(empty_view);
        getOrderPresenter = new GetSendPresenter(new OrderCall());
        // 跳转订单详情
        getOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Takes the record from the adapter's own data, which is what success last
                // installed, rather than from the list field.
                GetOrder.RecordsDTO dto = (GetOrder.RecordsDTO) adapter.getData().get(position);
                String consumeOrderId = dto.getConsumeOrderId();
                Bundle bundle = new Bundle();
                bundle.putString("consumeOrderId", consumeOrderId);
                bundle.putString("userId", dto.getMid());
                bundle.putString("nickName", dto.getNickName());
                // Passing the same status on tells the detail screen which status list the order
                // came from.
                bundle.putInt("status", status);
                intent(MyWaitOrderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes true, the flag the refresh path in OrderListFragment uses, together with the
        // token in the Bearer form.
        getOrderPresenter.reqeust(true, "Bearer " + token, status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_get_order;
    }

    class OrderCall implements DataCall<GetOrder> {

        @Override
        public void success(GetOrder data, Object... args) {
            // If the presenter reports page 1, the list field is emptied before the new records
            // arrive.
            if (getOrderPresenter.getPage() == 1) {
                list.clear();
            }
            // setNewInstance makes the returned records the adapter's data, so the screen shows
            // only this response's records.
            getOrderAdapter.setNewInstance(data.getRecords());
            getOrderAdapter.notifyDataSetChanged();
        }

        @Override
        public void fail(ApiException e, Object... args) {

        }
    }

    @Override
    public String getPageName() {
        return "订单fragment";
    }
}
