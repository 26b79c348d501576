/*
 * Runs a two-pass pay-password flow on one screen class. The first pass starts without a "paypsw"
 * extra: it takes a code from the CEditText, reopens this activity with that code as the extra,
 * and closes itself. In the second pass, when the saved "payPwd" flag is "false", the code is
 * confirmed and a set request is sent. Otherwise the first code is treated as the old one and a
 * change request is sent. Both callbacks mark "payPwd" as "true" on success and close the screen.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.ChangePswPresenter;
import com.example.peibei.service.presenter.SetPswPresenter;
import com.example.peibei.ui.weight.CEditText;

public class SettingPayPswActivity extends WDActivity {


    @BindView(R.id.cedittext)
    CEditText cedittext;
    @BindView(R.id.tv_set_title)
    TextView tv_set_title;

    private boolean isFirst = true;
    private String paypsw = "";

    private String password;
    private String token;
    private SPUtils spUtils;

    private SetPswPresenter setPswPresenter;
    private ChangePswPresenter changePswPresenter;


    @Override
    protected void initView() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString yields null when the extra is absent; the TextUtils.isEmpty check below
            // treats null and "" alike.
            paypsw = bundle.getString("paypsw");
        }

        // isFirst is decided only by the extra: an empty or missing extra means this is the first
        // pass.
        if (TextUtils.isEmpty(paypsw)) {
            isFirst = true;
        } else {
            isFirst = false;
        }


        spUtils = new SPUtils(this, "token");
        password = spUtils.getString("payPwd");
        token = spUtils.getString("token");

        // There are four titles. With no pay password yet, the two passes show "set" and then
        // "enter". With an existing password, they show "enter old" and then "enter new".
        if (password.equals("false")) {
            tv_set_title.setText(isFirst ? "设置支付密码" : "请输入支付密码");
        } else {
            tv_set_title.setText(isFirst ? "请输入原支付密码" : "请输入新支付密码");
        }


        setPswPresenter = new SetPswPresenter(new SetPswCall());
        changePswPresenter = new ChangePswPresenter(new ChangePswCall());


        cedittext.setOnFinishListener(new CEditText.OnFinishListener() {
            @Override
            public void onFinish(String psw) {


                if (isFirst) {
                    // Reopens this same activity with the entered code, so the new instance sees a
                    // non-empty extra and runs the second pass.
                    Bundle bundle=new Bundle();
                    bundle.putString("paypsw",psw);
                    intent(SettingPayPswActivity.class,bundle);
                    // Closing the first pass leaves a single pay-password screen on the back
                    // stack.
                    finish();
                }else {
                    if (password.equals("false")) {

                        // For example, "123456" followed by "123456" sends a set request, while
                        // "123456" followed by "654321" only shows a mismatch toast and keeps the
                        // screen open.
                        if (paypsw.equals(psw)) {
                            // The third argument is empty in the set request.
                            setPswPresenter.reqeust("Bearer " + token, psw,"");
                        }else {
                            UIUtils.showToastSafe("两次输入的密码不一致");
                        }

                    } else {
                        // In change mode paypsw holds the old code and psw the new one; the new one goes first (nppwd).
                        changePswPresenter.reqeust("Bearer "+token,psw,paypsw);
                    }
                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_psw;
    }

    @Override
    protected void destoryData() {

    }


    class SetPswCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
            // Updating the flag lets later visits take the change path.
            spUtils.putString("payPwd","true");

            UIUtils.showToastSafe("设置密码成功");
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // On failure the screen stays open, and the exception's display message follows a "set
            // failed" prefix.
            UIUtils.showToastSafe("设置失败：" + e.getDisplayMessage());

        }
    }


    /**
     * 修改支付密码
     */
    class ChangePswCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
            spUtils.putString("payPwd","true");
            UIUtils.showToastSafe("修改密码成功");
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe("修改失败：" + e.getDisplayMessage());

        }
    }
}
