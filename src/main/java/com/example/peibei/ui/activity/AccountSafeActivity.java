/*
 * Shows the signed-in account's mobile number and opens the login password, pay password and
 * cancellation pages. The user info request is sent with the stored token on every onResume. Its
 * success fills in the number and stores the two password flags in the "token" preferences file
 * for the password pages.
 */
package com.example.peibei.ui.activity;

import android.widget.TextView;

import com.belbenia.common.bean.User;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.UserInfoPresenter;

/**
 * 账号与安全：显示绑定的手机号，进入登录密码、支付密码和注销账号
 */
public class AccountSafeActivity extends WDActivity {

    TextView tv_mobile;

    private SPUtils spUtils;
    private UserInfoPresenter userInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initView() {
        tv_mobile = findViewById(R.id.tv_mobile);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_login_psw).setOnClickListener(v -> intent(SettingLoginPswActivity.class));
        findViewById(R.id.rl_pay_psw).setOnClickListener(v -> intent(SettingPayPswActivity.class));
        findViewById(R.id.rl_cancellation).setOnClickListener(v -> intent(CancellationActivity.class));
        // This is the same "token" file whose "token" key holds the access token; an empty string
        // comes back if none is stored.
        spUtils = new SPUtils(this, "token");
        // Created in initView, which runs inside onCreate, so the presenter exists before the
        // first onResume.
        userInfoPresenter = new UserInfoPresenter(new UserInfoCall());
    }

    /**
     * Reloaded on every return, so the password flags are current after a password was set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userInfoPresenter.reqeust("Bearer " + spUtils.getString("token"));
    }

    @Override
    protected void destoryData() {

    }

    class UserInfoCall implements DataCall<User> {
        @Override
        public void success(User data, Object... args) {
            tv_mobile.setText(data.getMobile());
            // "false" means not set yet; SettingLoginPswActivity and SettingPayPswActivity read these.
            spUtils.putString("password", data.getPassword());
            spUtils.putString("payPwd", data.getPayPwd());
        }

        /**
         * Failures are ignored: the number keeps its previous text, and the stored flags stay as
         * they were.
         */
        @Override
        public void fail(ApiException e, Object... args) {

        }
    }
}
