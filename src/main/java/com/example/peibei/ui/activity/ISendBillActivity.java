/*
 * Lists the orders the user has published and lets them open, edit or delete one. onResume asks
 * ISendBillPresenter for the list each time the screen comes back, and OrderCall loads the
 * returned records into MyBillListAdapter. The list view is handed empty_view as its empty view. A
 * delete is confirmed in a dialog and sent through DelateBillPresenter, and DelateCall then
 * fetches the list again. Every request carries the stored token with a "Bearer " prefix.
 */
package com.example.peibei.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbenia.common.bean.Order;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.DelateBillPresenter;
import com.example.peibei.service.presenter.ISendBillPresenter;
import com.example.peibei.ui.adapter.MyBillListAdapter;
import com.example.peibei.ui.weight.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ISendBillActivity extends WDActivity {


    @BindView(R.id.order_list)
    EmptyRecyclerView order_list;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    private SPUtils spUtils;

    private String token;
    private ISendBillPresenter iSendBillPresenter;
    private DelateBillPresenter delateBillPresenter;

    private MyBillListAdapter myBillListAdapter;
    /**
     * The list given to the adapter in initView. OrderCall clears it when a reply comes for page
     * 1.
     */
    List<Order.RecordsDTO> orders;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_i_send_bill;
    }

    @Override
    protected void initView() {
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        orders = new ArrayList<>();
        order_list.setLayoutManager(new LinearLayoutManager(this));
        myBillListAdapter = new MyBillListAdapter(orders);
        order_list.setAdapter(myBillListAdapter);
        order_list.setEmptyView(empty_view);
        iSendBillPresenter = new ISendBillPresenter(new OrderCall());
        delateBillPresenter = new DelateBillPresenter(new DelateCall());
        // The row is read from adapter.getData() at the tapped position, so it comes from whatever
        // list the adapter holds after the latest setNewInstance.
        myBillListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Order.RecordsDTO recordsDTO = (Order.RecordsDTO) adapter.getData().get(position);
            String publishOrderId = recordsDTO.getPublishOrderId();
            Bundle bundle = new Bundle();
            bundle.putString("publishOrderId", publishOrderId);
            bundle.putString("type", "0");
            intent(OrderDetailActivity.class, bundle);
        });
        // Only the views registered here reach the child click listener below, so both ids must
        // exist in the row layout.
        myBillListAdapter.addChildClickViewIds(R.id.ll_delate, R.id.ll_edit);
        myBillListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Order.RecordsDTO recordsDTO = (Order.RecordsDTO) adapter.getData().get(position);


                // A delete asks for confirmation first. An edit passes the same id under the key
                // "orderId", while the detail screen receives it as "publishOrderId".
                if (view.getId() == R.id.ll_delate) {
                    //删除
                    showDelateDialog(recordsDTO.getPublishOrderId());
                } else if (view.getId() == R.id.ll_edit) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", recordsDTO.getPublishOrderId());
                    intent(EditOrderActivity.class, bundle);
                }
            }
        });
    }

    private void showDelateDialog(String publishOrderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ISendBillActivity.this);
        // Reuses the dialog_bind_account layout and rewrites its title, message and confirm label
        // for deleting an order.
        View dialogView = LayoutInflater.from(ISendBillActivity.this).inflate(R.layout.dialog_bind_account, null);
        builder.setView(dialogView);
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);

        tv_name.setText("提示");
        tv_title.setText("确定删除当前订单吗？");
        tv_sure.setText("删除");
        AlertDialog dialog = builder.create();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, and the result arrives in
                // DelateCall.
                dialog.cancel();
                delateBillPresenter.reqeust("Bearer " + token, publishOrderId);
            }
        });
        dialog.show();
    }

    @Override
    protected void destoryData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list is fetched again after the user visits
        // the detail or edit screen.
        iSendBillPresenter.reqeust(true, "Bearer " + token);
    }

    @OnClick({R.id.iv_back})
    public void back() {
        finish();
    }

    class OrderCall implements DataCall<Order> {

        @Override
        public void success(Order data, Object... args) {
            // On page 1 the old rows are cleared. setNewInstance then puts data.getRecords() in as
            // the adapter's list, so data must not be null here.
            if (iSendBillPresenter.getPage() == 1) {
                orders.clear();
            }
            myBillListAdapter.setNewInstance(data.getRecords());
            myBillListAdapter.notifyDataSetChanged();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

    class DelateCall implements DataCall<String> {

        @Override
        public void success(String data, Object... args) {
            UIUtils.showToastSafe("删除成功");
            // The row disappears only because the list is fetched again after the delete; nothing
            // is removed from the local list.
            iSendBillPresenter.reqeust(true, "Bearer " + token);
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
}
