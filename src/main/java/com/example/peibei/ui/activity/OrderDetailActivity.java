/*
 * Shows one published order, lets the user start an order from it, and lets them collect or
 * uncollect it. initView reads publishOrderId and type from the intent extras and the token and
 * mid from SPUtils, then asks OrderDetailPresenter for the detail. OrderDetailCall passes the
 * reply to setOrderDetail, which fills the views and seeds isCollected. The collect and cancel
 * clicks go through CollectPresenter, and CollectCall swaps the two collect layouts on success.
 * Both fail callbacks are empty, so a failed request leaves the screen as it was.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.belbenia.common.bean.OrderDetail;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.CollectPresenter;
import com.example.peibei.service.presenter.OrderDetailPresenter;

import java.util.List;

public class OrderDetailActivity extends WDActivity {
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_img_one)
    ImageView iv_img_one;
    @BindView(R.id.iv_img_two)
    ImageView iv_img_two;
    @BindView(R.id.iv_img_three)
    ImageView iv_img_three;
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;
    @BindView(R.id.bt_submit)
    Button bt_submit;

    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_collected)
    LinearLayout ll_collected;

    private String publishOrderId;
    private String token;
    private SPUtils spUtils;
    private long userId;
    private CollectPresenter collectPresenter;
    private boolean isCollected;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        // getString returns null for a missing key, so an intent without "type" leaves type null,
        // which TextUtils.isEmpty treats like an empty string below.
        Bundle bundle = getIntent().getExtras();
        publishOrderId = bundle.getString("publishOrderId");
        type = bundle.getString("type");
        iv_back.setOnClickListener(v -> {
            finish();
        });

        // The same "token" preferences store holds both the login token and mid; mid becomes
        // userId, which setOrderDetail compares with the order's mid.
        spUtils = new SPUtils(this,"token");
        token = spUtils.getString("token");
        userId = spUtils.getLong("mid");

        OrderDetailPresenter orderDetailPresenter = new OrderDetailPresenter(new OrderDetailCall());
        // A guest has no stored token, so the detail is requested with an empty authorization
        // string instead of a bare "Bearer " prefix.
        if (TextUtils.isEmpty(token)) {
            orderDetailPresenter.reqeust(publishOrderId, "");
        } else {
            orderDetailPresenter.reqeust(publishOrderId, "Bearer " + token);
        }


        collectPresenter = new CollectPresenter(new CollectCall());

        // A non-empty "type" hides the submit button here. setOrderDetail keeps it hidden and also
        // hides it for the order owner.
        if (TextUtils.isEmpty(type)) {
            bt_submit.setVisibility(View.VISIBLE);
        } else {
            bt_submit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void destoryData() {

    }

    @OnClick(R.id.bt_submit)
    public void submitOrder(){
        // Without a token the user is sent to LoginActivity and this screen stays open. Otherwise
        // the id goes on to SubmitOrderActivity and this screen closes. The ""+ concatenation
        // turns a null id into the text "null".
        if (TextUtils.isEmpty(token)) {
            intent(LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("publishOrderId", ""+publishOrderId);
            intent(SubmitOrderActivity.class, bundle);
            finish();
        }
    }

    @OnClick(R.id.ll_collect)
    public void collect(){
        // The third argument marks the request as a collect ("1"); cancelCollect sends "0" for the
        // same order, and CollectCall handles both replies the same way.
        collectPresenter.reqeust("Bearer " + token, ""+publishOrderId, "1");
    }

    @OnClick(R.id.ll_collected)
    public void cancelCollect(){
        collectPresenter.reqeust("Bearer " + token, ""+publishOrderId, "0");
    }

    class OrderDetailCall implements DataCall<OrderDetail> {
        @Override
        public void success(OrderDetail data, Object... args) {
            setOrderDetail(data);
        }

        @Override
        public void fail(ApiException e, Object... args) {

        }
    }

    class CollectCall implements DataCall<String>{
        @Override
        public void success(String data, Object... args) {
            // The new state is toggled locally rather than read from the reply. The toggle depends
            // on isCollected having been seeded from data.isCollect() in setOrderDetail.
            isCollected = !isCollected;
            if (isCollected) {
                ll_collect.setVisibility(View.GONE);
                ll_collected.setVisibility(View.VISIBLE);
            } else {
                ll_collect.setVisibility(View.VISIBLE);
                ll_collected.setVisibility(View.GONE);
            }
        }

        @Override
        public void fail(ApiException e, Object... args) {

        }
    }

    private void setOrderDetail(OrderDetail data) {
        tv_name.setText(data.getNickName());
        tv_category.setText(data.getCategory());
        tv_other.setText(data.getArea() + "地区," + data.getCategory());
        tv_address.setText("来自"+data.getArea());
        // The tips of every time entry are joined with no separator, so "Mon" and "Tue" show as
        // "MonTue", and an empty list shows "".
        List<OrderDetail.TimeDTO> times = data.getTime();
        String week = "";
        if (times.size() > 0) {
            for (int i = 0; i < times.size(); i++) {
                week += times.get(i).getTips();
            }
        }
        tv_week.setText(week);
        tv_tips.setText(data.getGender());
        tv_content.setText(data.getOtherDesc());
        // Only the whole-number part of the price is shown. split takes a regex, so the dot is
        // escaped. "12.50" becomes ["12", "50"] and shows "12"; "30" has no dot and shows
        // unchanged.
        if (data.getPrice().contains(".")) {
            String[] prices = data.getPrice().split("\\.");
            tv_price.setText(prices[0]);
        } else {
            tv_price.setText(data.getPrice());
        }

        // The submit button is hidden when the order's mid, compared as a string, equals the
        // stored user id, or when the screen was opened with a "type".
        if (data.getMid().equals(""+userId) || !TextUtils.isEmpty(type)) {
            bt_submit.setVisibility(View.GONE);
        } else {
            bt_submit.setVisibility(View.VISIBLE);
        }

        // This is seeded even when both collect layouts end up hidden, so the toggle in
        // CollectCall always starts from the state the server sent.
        isCollected = data.isCollect();
        if (data.isCollectButton()) {
            if(data.isCollect()){
                ll_collect.setVisibility(View.GONE);
                ll_collected.setVisibility(View.VISIBLE);
            }else{
                ll_collect.setVisibility(View.VISIBLE);
                ll_collected.setVisibility(View.GONE);
            }
        } else {
            ll_collect.setVisibility(View.GONE);
            ll_collected.setVisibility(View.GONE);
        }

        // The avatar is loaded through Glide with a CircleCrop transform, so it always shows as a
        // circle whatever the source image's shape.
        Glide.with(this).load(data.getImageUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        // At most three images are shown, in list order; entries after the third are ignored. A
        // null or empty entry leaves its slot unloaded, though the row stays visible. An empty
        // list hides the whole row.
        List<String> imgList = data.getImgs();
        if (imgList.size() > 0 ) {
            ll_imgs.setVisibility(View.VISIBLE);
            if (imgList.get(0) != null && !TextUtils.isEmpty(imgList.get(0))) {
                Glide.with(this).load(imgList.get(0)).into(iv_img_one);
            }

            if (imgList.size() > 1 ) {
                if (imgList.get(1) != null && !TextUtils.isEmpty(imgList.get(1))) {
                    Glide.with(this).load(imgList.get(1)).into(iv_img_two);
                }
            }

            if (imgList.size() > 2 ){
                if (imgList.get(2) != null && !TextUtils.isEmpty(imgList.get(2))) {
                    Glide.with(this).load(imgList.get(2)).into(iv_img_three);
                }
            }

        } else {
            ll_imgs.setVisibility(View.GONE);
        }

    }
}
