/*
 * Shows one received order with its customer, area, category, start time, duration, number, price
 * and description. It also shows a three-step progress bar and action buttons chosen by the status
 * passed in. initView reads the token from preferences and the order id, user id, nick name and
 * status from the intent extras. It then sets the progress marks and buttons, and asks
 * GetOrderDetailPresenter for details, which OrderPswCall writes into the views. Submit calls
 * ConfirmOrderStatusPresenter, and ChangeOrderStatusCall marks the later steps done. Cancel,
 * evaluate and get-more open other pages and close this one. The chat area opens a one-to-one TUI
 * chat with the user.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.ConfirmOrderStatusPresenter;
import com.example.peibei.service.presenter.GetOrderDetailPresenter;
import com.example.peibei.ui.weight.Callback;
import com.example.peibei.ui.weight.ExpandTextView;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class MyGetOrderDetailActivity extends WDActivity {

    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.view_line_one)
    View view_line_one;
    @BindView(R.id.view_line_two)
    View view_line_two;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_cate)
    TextView iv_cate;
    @BindView(R.id.tv_dec)
    ExpandTextView tv_dec;
    @BindView(R.id.tv_max)
    TextView tv_max;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_btn_complete)
    LinearLayout ll_btn_complete;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    /**
     * Created at the end of initView; submit relies on it being set before any click.
     */
    private ConfirmOrderStatusPresenter confirmOrderStatusPresenter;

    private GetOrderDetailPresenter getOrderDetailPresenter;
    private SPUtils spUtils;
    private String token;
    /**
     * Taken from the extras and used for the detail request, the confirm request and the order id
     * passed to the cancel, evaluate and get-more pages.
     */
    private String consumeOrderId;
    private String mid;
    private String nickName;
    private int status;
    @Override
    protected void initView() {
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        // Requires the starting intent to carry extras; the keys read are consumeOrderId, userId,
        // nickName and status.
        Bundle bundle = getIntent().getExtras();
        consumeOrderId = bundle.getString("consumeOrderId");
        mid = bundle.getString("userId");
        nickName = bundle.getString("nickName");
        // Bundle.getInt returns 0 when the key is absent, so a missing status shows the pending
        // layout.
        status = bundle.getInt("status");
        // Status 0 greys both lines and the second and third marks, and offers only cancel. Status
        // 1 greys only the second line and third mark, and offers only submit. Any other value
        // keeps the layout's marks and shows only the complete buttons.
        if (status == 0) {
            view_line_one.setBackgroundResource(R.drawable.shape_line_unchecked);
            view_line_two.setBackgroundResource(R.drawable.shape_line_unchecked);
            iv_two.setBackgroundResource(R.mipmap.status_uncheck);
            iv_three.setBackgroundResource(R.mipmap.status_uncheck);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
            ll_btn_complete.setVisibility(View.GONE);
        } else if (status == 1) {
            view_line_two.setBackgroundResource(R.drawable.shape_line_unchecked);
            iv_three.setBackgroundResource(R.mipmap.status_uncheck);
            btn_cancel.setVisibility(View.GONE);
            ll_btn_complete.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        } else {
            btn_cancel.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            ll_btn_complete.setVisibility(View.VISIBLE);
        }
        // The description collapses to three lines, with separate labels for expanding and
        // collapsing.
        tv_dec.setMaxLineCount(3);
        tv_dec.setCollapseText("收起");
        tv_dec.setExpandText("详情");
        tv_dec.setCollapseEnable(true);
        getOrderDetailPresenter = new GetOrderDetailPresenter(new OrderPswCall());
        // The answer arrives later in OrderPswCall; until then the views keep their layout values.
        getOrderDetailPresenter.reqeust("Bearer " + token, consumeOrderId, "1");
        // Only prepared here; nothing is sent until submit.
        confirmOrderStatusPresenter = new ConfirmOrderStatusPresenter(new ChangeOrderStatusCall());
    }

    @Override
    protected void destoryData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_get_order_detail;
    }

    //取消订单
    @OnClick(R.id.btn_cancel)
    public void cancel() {
        Bundle bundle = new Bundle();
        bundle.putString("consumeOrderId", consumeOrderId);
        bundle.putString("token",token);
        intent(CancelOrderActivity.class, bundle);
        // finish runs right after starting CancelOrderActivity, so going back from that page skips
        // this one.
        finish();
    }

    //继续叫单
    @OnClick(R.id.btn_get_more)
    public void getMoreOrder() {
        Bundle bundle = new Bundle();
        // The order id is passed under the key publishOrderId; appending "" turns a null id into
        // the text "null".
        bundle.putString("publishOrderId", consumeOrderId + "");
        intent(OrderDetailActivity.class, bundle);
        finish();
    }

    //评价
    @OnClick(R.id.btn_evaluate)
    public void evaluate() {
        Bundle bundle = new Bundle();
        bundle.putString("token",token);
        bundle.putString("consumeOrderId",consumeOrderId+"");
        // Like cancel, this starts the next page and then closes the current one.
        intent(EvaluateActivity.class, bundle);
        finish();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    //完成项目
    @OnClick(R.id.btn_submit)
    public void submit() {
        // showSubmitDialog sends the confirm request at once; no confirmation step comes between
        // the tap and the request.
        showSubmitDialog();
    }

    //确认订单完成
    private void showSubmitDialog() {
        confirmOrderStatusPresenter.reqeust("Bearer " + token, consumeOrderId);
    }

    /**
     * 确认订单完成的回调
     */
    class ChangeOrderStatusCall implements DataCall<GetOrderDetail>{
        @Override
        public void success(GetOrderDetail data, Object... args) {
            UIUtils.showToastSafe("订单已成功");
            // Marks the second line and the second and third marks as checked and hides submit;
            // ll_btn_complete is not shown here.
            view_line_two.setBackgroundResource(R.drawable.shape_line);
            iv_two.setBackgroundResource(R.mipmap.status_checked);
            iv_three.setBackgroundResource(R.mipmap.status_checked);
            btn_submit.setVisibility(View.GONE);
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // A failed confirm leaves the marks and the submit button as they were, so the user
            // can tap submit again.
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

    @OnClick(R.id.ll_chat)
    public void chat() {
        ConversationInfo conversationInfo = new ConversationInfo();
        // Type 2 with group false makes startChatActivity open the one-to-one chat, with mid as
        // the chat id and nickName as the title.
        conversationInfo.setType(2);
        conversationInfo.setId(mid);
        conversationInfo.setGroup(false);
        conversationInfo.setTitle(nickName);
        startChatActivity(conversationInfo);
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        Bundle bundle = new Bundle();
        // chatType is 2 for a group and 1 otherwise, so from chat it is always 1.
        bundle.putInt("chatType", conversationInfo.isGroup() ? 2 : 1);
        bundle.putString("chatId", conversationInfo.getId());
        bundle.putString("chatName", conversationInfo.getTitle());
        // Draft text and time are added only when the conversation has a draft.
        if (conversationInfo.getDraft() != null) {
            bundle.putString("draftText", conversationInfo.getDraft().getDraftText());
            bundle.putLong("draftTime", conversationInfo.getDraft().getDraftTime());
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop());
        if (conversationInfo.isGroup()) {
            bundle.putString("faceUrl", conversationInfo.getIconPath());
            bundle.putString("groupType", conversationInfo.getGroupType());
        }
        // The group flag picks which TUICore page name is started, group chat or one-to-one chat.
        if (conversationInfo.isGroup()) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        } else {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        }
    }

    class OrderPswCall implements DataCall<GetOrderDetail> {
        @Override
        public void success(GetOrderDetail data, Object... args) {
            // Null data changes nothing, so every view keeps what the layout defines.
            if (data != null) {
                // The head image is loaded with Glide and cropped to a circle.
                Glide.with(MyGetOrderDetailActivity.this).load(data.getImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
                tv_name.setText(data.getNickName());
                tv_address.setText(data.getArea());
                iv_cate.setText(data.getCategory());
                tv_start_time.setText(data.getBeginTime());
                tv_max.setText(data.getDuration());
                tv_number.setText(data.getConsumeOrderId());
                tv_money.setText(data.getPrice());
                // Expand and collapse clicks set tv_dec's changed flag to true and false; the
                // other three events do nothing.
                tv_dec.setText(data.getOrderContent(), false, new Callback() {
                    @Override
                    public void onExpandClick() {
                        tv_dec.setChanged(true);
                    }

                    @Override
                    public void onCollapseClick() {
                        tv_dec.setChanged(false);
                    }

                    @Override
                    public void onCollapse() {

                    }

                    @Override
                    public void onExpand() {

                    }

                    @Override
                    public void onLoss() {

                    }
                });
            }
        }

        /**
         * A load failure shows its message, and the page keeps its layout defaults.
         */
        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
}
