/*
 * Shows one accepted order and lets the user accept it, open a chat with its owner, or go back.
 * initView reads the stored token and the order id, user id, nickname and status from the intent
 * extras. It sets the three-step progress icons from that status and then requests the order
 * detail; OrderPswCall fills the views when the response arrives. Pressing submit sends a status
 * change through a second presenter, whose ChangeOrderStatusCall moves the progress forward and
 * hides the button. Both requests send the token as a Bearer header value.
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
import com.example.peibei.service.presenter.ChangeOrderStatusPresenter;
import com.example.peibei.service.presenter.GetOrderDetailPresenter;
import com.example.peibei.ui.weight.Callback;
import com.example.peibei.ui.weight.ExpandTextView;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class MyWaitOrderDetailActivity extends WDActivity {
    private SPUtils spUtils;
    private String token;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.view_line_one)
    View view_line_one;
    /**
     * The field named iv_three is bound to the view with id iv_two, and the next field, iv_two, to
     * id iv_three; the code below always means the fields.
     */
    @BindView(R.id.iv_two)
    ImageView iv_three;
    @BindView(R.id.iv_three)
    ImageView iv_two;
    @BindView(R.id.view_line_two)
    View view_line_two;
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
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_max)
    TextView tv_max;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private GetOrderDetailPresenter getOrderDetailPresenter;
    private ChangeOrderStatusPresenter changeOrderStatusPresenter;
    private String consumeOrderId;
    private String mid;
    private String nickName;
    /**
     * Read once in initView and used only there to choose the progress display; it is not updated
     * after a successful submit.
     */
    private int status;

    @Override
    protected void initView() {
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        // If the launching intent has no extras, extras is null and the next line throws, so
        // callers must pass at least consumeOrderId.
        Bundle extras = getIntent().getExtras();
        consumeOrderId = extras.getString("consumeOrderId");
        mid = extras.getString("userId");
        nickName = extras.getString("nickName");
        // getInt gives 0 when the key is missing, so an intent without status selects the first
        // branch and shows the submit button.
        status = extras.getInt("status");
        // Created before any click can happen, because submit calls it with no null check.
        changeOrderStatusPresenter = new ChangeOrderStatusPresenter(new ChangeOrderStatusCall());
        // Status 0 greys both connector lines and both later icons and offers submit; status 1
        // greys only the second line and the iv_three field's icon; any other value keeps the
        // layout's drawables. Both later cases hide the button.
        if(status == 0) {
            view_line_one.setBackgroundResource(R.drawable.shape_line_unchecked);
            view_line_two.setBackgroundResource(R.drawable.shape_line_unchecked);
            iv_two.setBackgroundResource(R.mipmap.status_uncheck);
            iv_three.setBackgroundResource(R.mipmap.status_uncheck);
            btn_submit.setVisibility(View.VISIBLE);
        } else if(status == 1) {
            view_line_two.setBackgroundResource(R.drawable.shape_line_unchecked);
            iv_three.setBackgroundResource(R.mipmap.status_uncheck);
            btn_submit.setVisibility(View.GONE);
        } else {
            btn_submit.setVisibility(View.GONE);
        }
        // Text is shown collapsed to three lines, with the given labels on the collapse and expand
        // toggles.
        tv_dec.setMaxLineCount(3);
        tv_dec.setCollapseText("收起");
        tv_dec.setExpandText("详情");
        tv_dec.setCollapseEnable(true);
        getOrderDetailPresenter = new GetOrderDetailPresenter(new OrderPswCall());
        // The third argument is passed as the fixed string "1"; the response goes to OrderPswCall.
        getOrderDetailPresenter.reqeust("Bearer " + token, consumeOrderId, "1");
    }



    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Uses the same token and order id as the detail request; ChangeOrderStatusCall handles
        // the result.
        changeOrderStatusPresenter.reqeust("Bearer " + token, consumeOrderId);
    }


    @OnClick(R.id.ll_chat)
    public void chat() {
        ConversationInfo conversationInfo = new ConversationInfo();
        // startChatActivity chooses one-to-one or group from isGroup alone, so with
        // setGroup(false) the one-to-one chat opens whatever type is set here.
        conversationInfo.setType(2);
        conversationInfo.setId(mid);
        conversationInfo.setGroup(false);
        conversationInfo.setTitle(nickName);
        startChatActivity(conversationInfo);
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        Bundle bundle = new Bundle();
        // chat type: 2 = group, 1 = one-to-one
        bundle.putInt("chatType", conversationInfo.isGroup() ? 2 : 1);
        bundle.putString("chatId", conversationInfo.getId());
        bundle.putString("chatName", conversationInfo.getTitle());
        // Draft keys go into the bundle only when the conversation has a draft.
        if (conversationInfo.getDraft() != null) {
            bundle.putString("draftText", conversationInfo.getDraft().getDraftText());
            bundle.putLong("draftTime", conversationInfo.getDraft().getDraftTime());
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop());
        if (conversationInfo.isGroup()) {
            bundle.putString("faceUrl", conversationInfo.getIconPath());
            bundle.putString("groupType", conversationInfo.getGroupType());
        }
        // Selects the TUICore activity by name; chat() always arrives here with isGroup false, so
        // it opens TUIC2CChatActivity.
        if (conversationInfo.isGroup()) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        } else {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        }
    }


    /**
     * Fills the detail views from the response; a null response leaves them as laid out.
     */
    class OrderPswCall implements DataCall<GetOrderDetail> {


        @Override
        public void success(GetOrderDetail getOrderDetail, Object... args) {
            if (getOrderDetail != null) {
                tv_name.setText(getOrderDetail.getNickName());
                // Glide loads the avatar URL, crops it to a circle and puts it into iv_head.
                Glide.with(MyWaitOrderDetailActivity.this).load(getOrderDetail.getImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
                tv_address.setText(getOrderDetail.getArea());
                iv_cate.setText(getOrderDetail.getCategory());
                tv_start_time.setText(getOrderDetail.getBeginTime());
                tv_max.setText(getOrderDetail.getDuration());
                tv_number.setText(getOrderDetail.getConsumeOrderId());
                tv_money.setText(getOrderDetail.getPrice());
                // The expand and collapse clicks set the view's changed flag to true and false;
                // the other callbacks do nothing.
                tv_dec.setText(getOrderDetail.getOrderContent(), false, new Callback() {
                    @Override
                    public void onExpand() {

                    }

                    @Override
                    public void onCollapse() {

                    }

                    @Override
                    public void onExpandClick() {
                        tv_dec.setChanged(true);
                    }



                    @Override
                    public void onCollapseClick() {
                        tv_dec.setChanged(false);
                    }

                    @Override
                    public void onLoss() {

                    }
                });
            }
        }

        /**
         * A failed detail request is ignored, so the views keep their layout text.
         */
        @Override
        public void fail(ApiException e, Object... args) {

        }

    }


    /**
     * The response body is not read; success alone moves the display to the second step.
     */
    class ChangeOrderStatusCall implements DataCall<GetOrderDetail> {

        @Override
        public void success(GetOrderDetail getOrderDetail, Object... args) {
            UIUtils.showToastSafe("接单成功");
            view_line_one.setBackgroundResource(R.drawable.shape_line);
            iv_two.setBackgroundResource(R.mipmap.status_checked);
            // Hiding the button keeps the same order from being submitted again from this screen.
            btn_submit.setVisibility(View.GONE);
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // The button stays visible after a failure, so the user can retry.
            UIUtils.showToastSafe(e.getDisplayMessage());
        }

    }


    @Override
    protected void destoryData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wait_order_detail;
    }
}
