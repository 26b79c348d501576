/*
 * Signs a member in with phone number and password in two chained steps. LoginCall receives the
 * token, stores it as "token" in the "token" preferences and asks UserSigPresenter for a user
 * signature, sending the token as a Bearer header. UserSigCall then stores that signature as
 * "userSig" and opens MainActivity. Nothing is sent unless the agreement checkbox is ticked and
 * both fields are non-empty.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.LoginPasswordPresenter;
import com.example.peibei.service.presenter.UserSigPresenter;

/**
 * 密码登录：登录得到token后取userSig，再进入MainActivity，与验证码登录相同
 */
public class LoginForPasswordActivity extends WDActivity {

    EditText phone;
    EditText password;
    CheckBox checkbox;

    private LoginPasswordPresenter loginPasswordPresenter;
    private UserSigPresenter userSigPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_password;
    }

    @Override
    protected void initView() {
        phone = findViewById(R.id.et_phone);
        password = findViewById(R.id.et_password);
        checkbox = findViewById(R.id.checkbox);
        findViewById(R.id.iv_close_login).setOnClickListener(v -> finish());
        findViewById(R.id.bt_login).setOnClickListener(v -> login());
        // Switching to SMS login finishes this screen, so pressing back from the SMS screen does
        // not return here.
        findViewById(R.id.tv_login_sms).setOnClickListener(v -> {
            intent(LoginActivity.class);
            finish();
        });
        // Both agreement links open UserAgreeActivity and differ only in the "type" extra,
        // "userAgree" here and "privateAgree" below.
        findViewById(R.id.tv_user_Agree).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "userAgree");
            intent(UserAgreeActivity.class, bundle);
        });
        findViewById(R.id.tv_private_agree).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "privateAgree");
            intent(UserAgreeActivity.class, bundle);
        });

        // LoginCall calls userSigPresenter, so both presenters must exist before the first login
        // tap; both are built here in initView.
        loginPasswordPresenter = new LoginPasswordPresenter(new LoginCall());
        userSigPresenter = new UserSigPresenter(new UserSigCall());
    }

    private void login() {
        String phone = this.phone.getText().toString();
        String pwd = password.getText().toString();
        // The agreement is checked before the fields. With the box unticked the fields are not
        // looked at; the keyboard is hidden so the consent toast is not covered.
        if (checkbox.isChecked()) {
            // Only emptiness is checked. Any non-empty phone text, whatever its form, is sent as
            // typed.
            if (TextUtils.isEmpty(phone)) {
                UIUtils.showToastSafe("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                UIUtils.showToastSafe("密码不能为空");
                return;
            }
            loginPasswordPresenter.reqeust(phone, pwd);
        } else {
            hideInput();
            UIUtils.showToastSafe("登录前，请先同意用户协议和隐私政策");
        }
    }

    /**
     * peekDecorView returns null when the window has no decor view yet, and then the keyboard is
     * left as it is.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void destoryData() {

    }

    class LoginCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
            UIUtils.showToastSafe("登录成功");
            // An empty token still shows the success toast, but no signature is requested and the
            // screen stays open.
            if (!TextUtils.isEmpty(data)) {
                SPUtils spUtils = new SPUtils(LoginForPasswordActivity.this, "token");
                // The token is saved before the signature request, so it stays stored even if that
                // request fails.
                spUtils.putString("token", data);
                userSigPresenter.reqeust("Bearer " + data);
            }
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // A failed login only shows the message; the fields keep their text so the member can
            // retry.
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

    class UserSigCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
            SPUtils spUtils = new SPUtils(LoginForPasswordActivity.this, "token");
            // The signature is stored in the same "token" preferences file as the token itself.
            spUtils.putString("userSig", data);
            intent(MainActivity.class);
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
}
