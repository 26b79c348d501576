/*
 * Lets the user cancel an order: it loads the order's details for display, takes a reason picked
 * from a bottom sheet or typed in, and submits the cancel request. The order id and token arrive
 * as intent extras, and initView starts the detail request at once. The chosen reason is shared
 * between showDialog and submit through the reason field. A successful cancel closes the screen,
 * and a failure of either request shows the server's message.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belbenia.common.bean.GetOrderDetail;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.CancelOrderPresenter;
import com.example.peibei.service.presenter.GetOrderDetailPresenter;
import com.linxiao.framework.dialog.BottomDialog;

public class CancelOrderActivity extends WDActivity {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.et_order)
    EditText et_order;
    @BindView(R.id.iv_cate)
    TextView iv_cate;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_resson)
    TextView tv_resson;
    @BindView(R.id.tv_money)
    TextView tv_money;

    private GetOrderDetailPresenter getOrderDetailPresenter;
    private CancelOrderPresenter cancelOrderPresenter;

    private String consumeOrderId;
    private String token;

    /**
     * Reason sent when the user neither picks nor types one; it matches the first dialog choice.
     */
    private String reason = "协商一致退款";



    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_order;
    }

    @Override
    protected void initView() {
        // Requires an extras bundle holding consumeOrderId and token.
        Bundle bundle = getIntent().getExtras();
        consumeOrderId = bundle.getString("consumeOrderId");
        token = bundle.getString("token");
        getOrderDetailPresenter = new GetOrderDetailPresenter(new OrderPswCall());
        // Fetches the order so the header can be filled; the result arrives in OrderPswCall.
        getOrderDetailPresenter.reqeust("Bearer " + token, consumeOrderId, "1");
        cancelOrderPresenter = new CancelOrderPresenter(new CancelCall());
    }

    @OnClick(R.id.bt_submit)
    public void submit() {
        // Typed text overrides the picked reason. Example: pick 服务态度差 and leave the box empty, and
        // that reason is sent; type any text and the text is sent instead.
        if (TextUtils.isEmpty(et_order.getText().toString())) {
            cancelOrderPresenter.reqeust("Bearer " + token, consumeOrderId, reason);
        } else {
            cancelOrderPresenter.reqeust("Bearer " + token, consumeOrderId, et_order.getText().toString());
        }
    }

    @OnClick(R.id.rl_cancel_type)
    public void cancelType() {
        showDialog();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    private void showDialog() {
        // Inflated on every call, so each opening builds a new dialog with fresh listeners.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_cancel_type, null);
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        LinearLayout llOne = view.findViewById(R.id.ll_one);
        LinearLayout llTwo = view.findViewById(R.id.ll_two);
        LinearLayout llThree = view.findViewById(R.id.ll_three);
        TextView otherView = view.findViewById(R.id.tv_other);
        // Each option sets the label and the reason field to the same text, so what is shown and
        // what submit sends stay in step, then closes the sheet.
        llOne.setOnClickListener(v -> {
            tv_resson.setText("协商一致退款");
            reason = "协商一致退款";
            dialog.dismiss();
        });
        llTwo.setOnClickListener(v -> {
            tv_resson.setText("服务态度差");
            reason = "服务态度差";
            dialog.dismiss();
        });
        llThree.setOnClickListener(v -> {
            tv_resson.setText("实际与描述不符");
            reason = "实际与描述不符";
            dialog.dismiss();
        });
        otherView.setOnClickListener(v -> {
            tv_resson.setText("其他");
            reason = "其他";
            dialog.dismiss();
        });
    }

    @Override
    protected void destoryData() {

    }

    /**
     * Handles the cancel reply; on success it shows a toast and finishes, returning to the
     * previous screen.
     */
    class CancelCall implements DataCall<String> {

        @Override
        public void success(String data, Object... args) {
            UIUtils.showToastSafe("订单已取消");
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

    class OrderPswCall implements DataCall<GetOrderDetail> {

        @Override
        public void success(GetOrderDetail data, Object... args) {
            // A null body leaves the header views untouched.
            if (data != null) {
                // Loads the avatar cropped to a circle.
                Glide.with(CancelOrderActivity.this).load(data.getImgUrl())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_head);
                tv_address.setText(data.getArea());
                iv_cate.setText(data.getCategory());
                tv_money.setText(data.getPrice());
                tv_name.setText(data.getNickName());
            }
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
}
