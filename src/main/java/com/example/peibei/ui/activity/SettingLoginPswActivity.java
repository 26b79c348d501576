/*
 * Lets the user set or change the login password. initView reads the saved password flag, token
 * and member id from the "token" preference store, and shows the old-password row only when the
 * flag is not "false". submit validates the text fields, then sends either a set request without
 * an old password or a change request, each through its own presenter. Both presenters report to
 * SetLoginPswCall, which on success records the flag as "true" and closes the screen.
 */
package com.example.peibei.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.ChangeLoginPswPresenter;
import com.example.peibei.service.presenter.SetLoginPswPresenter;

public class SettingLoginPswActivity extends WDActivity {


    @BindView(R.id.ll_old_psw)
    LinearLayout ll_old_psw;
    @BindView(R.id.et_old_psw)
    EditText et_old_psw;
    @BindView(R.id.et_new_psw)
    EditText et_new_psw;
    @BindView(R.id.et_new_psw_sure)
    EditText et_new_psw_sure;

    private SetLoginPswPresenter setLoginPswPresenter;
    private ChangeLoginPswPresenter changeLoginPswPresenter;

    private String password;
    private String token;
    private long mid;
    private SPUtils spUtils;

    @Override
    protected void initView() {

        spUtils = new SPUtils(this, "token");
        // Holds the text "false" when the account has no login password yet; any other value is
        // treated as having one.
        password = spUtils.getString("password");
        token = spUtils.getString("token");
        // mid is turned into text when it is passed to either request.
        mid = spUtils.getLong("mid");


        if (password.equals("false")) {
            ll_old_psw.setVisibility(View.GONE);
        } else {
            ll_old_psw.setVisibility(View.VISIBLE);
        }


        setLoginPswPresenter = new SetLoginPswPresenter(new SetLoginPswCall());
        // Both presenters share one callback type because success and failure are handled the same
        // way for setting and changing.
        changeLoginPswPresenter = new ChangeLoginPswPresenter(new SetLoginPswCall());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_login_psw;
    }

    @Override
    protected void destoryData() {

    }


    @OnClick(R.id.bt_submit)
    public void submit() {

        // This must match the test in initView; otherwise the old-password field would be required
        // while hidden, or ignored while shown.
        if (password.equals("false")) {


            String new_psw = et_new_psw.getText().toString().trim();
            String new_sure_psw = et_new_psw_sure.getText().toString().trim();

            // Checks run in order and stop at the first failure with a toast; for example, a blank
            // confirmation shows "new password cannot be empty" before any mismatch check.
            if (TextUtils.isEmpty(new_psw) || TextUtils.isEmpty(new_sure_psw)) {
                UIUtils.showToastSafe("新密码不能为空");
                return;
            }
            if (!new_psw.equals(new_sure_psw)) {
                UIUtils.showToastSafe("两次输入的密码不一致");
                return;
            }


            // The fourth argument is empty because there is no old password to send.
            setLoginPswPresenter.reqeust("Bearer " + token, mid + "",new_psw,"");


        } else {

            String old_psw = et_old_psw.getText().toString().trim();
            String new_psw = et_new_psw.getText().toString().trim();
            String new_sure_psw = et_new_psw_sure.getText().toString().trim();

            if (TextUtils.isEmpty(old_psw)) {
                UIUtils.showToastSafe("旧密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(new_psw) || TextUtils.isEmpty(new_sure_psw)) {
                UIUtils.showToastSafe("新密码不能为空");
                return;
            }
            // Rejects reuse: old "abc123" with new "abc123" stops here even when the confirmation
            // matches.
            if (new_psw.equals(old_psw)) {
                UIUtils.showToastSafe("新旧密码不能一样");
                return;
            }
            if (!new_psw.equals(new_sure_psw)) {
                UIUtils.showToastSafe("两次新密码不一致");
                return;
            }


            changeLoginPswPresenter.reqeust("Bearer " + token, mid + "",new_psw,old_psw);

        }


    }

    class SetLoginPswCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
            UIUtils.showToastSafe("设置成功");
            // Flipping the flag makes the next visit show the old-password row and use the change
            // path.
            spUtils.putString("password", "true");
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // On failure the screen stays open with the fields intact, so the user can retry.
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

}
