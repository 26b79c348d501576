/*
 * Lets a user rate an order. initView reads the token and consumeOrderId extras, requests the
 * order detail to fill the header, and shows six fixed tag labels in a three-column grid. The
 * radio group sets both the rating code kept in type and how many of the five star checkboxes are
 * ticked. submit sends the typed text, the order id and the current type through
 * SubmitEvaluatePresenter, and SubmitEvaluateCall closes the screen when that succeeds. Both
 * requests carry the token with a "Bearer " prefix.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belbenia.common.bean.Evaluate;
import com.belbenia.common.bean.GetOrderDetail;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.GetOrderDetailPresenter;
import com.example.peibei.service.presenter.SubmitEvaluatePresenter;
import com.example.peibei.ui.adapter.EvaluateAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends WDActivity {


    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_cate)
    TextView iv_cate;
    @BindView(R.id.rv_evaluate)
    RecyclerView rv_evaluate;
    @BindView(R.id.rg_evaluate)
    RadioGroup rg_evaluate;
    @BindView(R.id.et_evaluate)
    EditText et_evaluate;
    @BindView(R.id.ll_star)
    LinearLayout ll_star;


    /**
     * Both values come from the launching Intent's extras in initView, so the Intent must carry a
     * Bundle or the getString calls there throw.
     */
    private String token;
    private String consumeOrderId;

    private List<Evaluate> evaluateList = new ArrayList<>();

    private EvaluateAdapter evaluateAdapter;

    /**
     * Rating code sent with the evaluation: "2", "1" or "0" for the first, second or third radio
     * button. It starts at "2", the same code the first button sets.
     */
    private String type = "2";

    private GetOrderDetailPresenter getOrderDetailPresenter;
    private SubmitEvaluatePresenter submitEvaluatePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        token = extras.getString("token");
        consumeOrderId = extras.getString("consumeOrderId");
        getOrderDetailPresenter = new GetOrderDetailPresenter(new OrderPswCall());
        // The third argument is passed as is. The reply arrives in OrderPswCall, which fills the
        // header views.
        getOrderDetailPresenter.reqeust("Bearer " + token, consumeOrderId, "1");
        submitEvaluatePresenter = new SubmitEvaluatePresenter(new SubmitEvaluateCall());
        rv_evaluate.setLayoutManager(new GridLayoutManager(this, 3));
        evaluateAdapter = new EvaluateAdapter(evaluateList, this);
        rv_evaluate.setAdapter(evaluateAdapter);
        // The tags are added after setAdapter, so the notifyDataSetChanged call below is what
        // makes the grid show them.
        evaluateList.add(new Evaluate("秋名山车神"));
        evaluateList.add(new Evaluate("幽默风趣"));
        evaluateList.add(new Evaluate("完美女神"));
        evaluateList.add(new Evaluate("话痨"));
        evaluateList.add(new Evaluate("城会玩"));
        evaluateList.add(new Evaluate("高手过招"));
        evaluateAdapter.notifyDataSetChanged();
        // Example: choosing rb_two sets type to "1" and calls setStarChecked(3), which ticks stars
        // 0 to 2 and unticks 3 and 4. Any other id leaves both type and the stars unchanged.
        rg_evaluate.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_one:
                    type = "2";
                    setStarChecked(5);
                    break;
                case R.id.rb_two:
                    type = "1";
                    setStarChecked(3);
                    break;
                case R.id.rb_three:
                    type = "0";
                    setStarChecked(1);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Walks indexes 0 to 4, ticking a child when its index is below needCheckIndex and unticking
     * it otherwise. ll_star must hold at least five CheckBox children, or the cast or the null
     * from getChildAt throws.
     */
    private void setStarChecked(int needCheckIndex) {
        for (int i = 0; i < 5; i++) {
            CheckBox checkBox = (CheckBox) ll_star.getChildAt(i);
            if (i < needCheckIndex) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    @Override
    protected void destoryData() {

    }

    @OnClick({R.id.iv_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.tv_submit_evaluate})
    public void submit() {
        String evaluate = et_evaluate.getText().toString();
        // Empty text stops here with a toast and nothing is sent. Whitespace-only text still
        // passes, because TextUtils.isEmpty checks only for null or zero length.
        if (TextUtils.isEmpty(evaluate)) {
            UIUtils.showToastSafe("评论内容不能为空哦~");
            return;
        }
        submitEvaluatePresenter.reqeust("Bearer " + token, evaluate, consumeOrderId, type);
    }

    class OrderPswCall implements DataCall<GetOrderDetail> {

        @Override
        public void success(GetOrderDetail data, Object... args) {
            // A null detail leaves the header blank, and fail is empty, so a failed load shows no
            // message.
            if (data != null) {
                Glide.with(EvaluateActivity.this).load(data.getImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
                tv_address.setText(data.getArea());
                iv_cate.setText(data.getCategory());
                tv_name.setText(data.getNickName());
            }
        }

        @Override
        public void fail(ApiException e, Object... args) {

        }
    }


    class SubmitEvaluateCall implements DataCall<String> {

        @Override
        public void success(String data, Object... args) {
            // The screen closes only on success, so after a failure the typed text stays on screen
            // while fail shows the server message.
            UIUtils.showToastSafe("评价成功");
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
}
