/*
 * Logs a user in with a phone number and SMS code, and also offers password login, agreement pages
 * and a WeChat authorization request. getSms checks the number and asks for a code; on success
 * SmsCall disables the send link and starts a 60-second countdown that enables it again. login
 * requires the agreement checkbox, then sends the code and phone. LoginCall stores the returned
 * token and uses it to request a user signature, which UserSigCall stores before opening the main
 * screen. The three presenters built in initView use these callbacks, and destoryData cancels the
 * timer.
 */
package com.example.peibei.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.GetSmsPresenter;
import com.example.peibei.service.presenter.LoginPresenter;
import com.example.peibei.service.presenter.UserSigPresenter;
import com.example.peibei.ui.weight.CountDownTimer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LoginActivity extends WDActivity {



    @Override
    protected void initView() {
        getSmsPresenter = new GetSmsPresenter(new SmsCall());
        loginPresenter = new LoginPresenter(new LoginCall());
        userSigPresenter =new UserSigPresenter(new UserSigCall());

    }

    @Override
    protected void destoryData() {
       // Cancelling stops onTick and onFinish from updating the link after the screen is gone.
       timer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Runs 60000 ms in 1000 ms ticks; the label shows the remaining whole seconds, e.g. 59500 ms
     * left shows 59, since integer division drops the fraction.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_sem.setText(millisUntilFinished/1000+"秒");
        }

        @Override
        public void onFinish() {
            // Enabling the link again here is the only way to allow another code request after a
            // send.
            tv_get_sem.setEnabled(true);
            tv_get_sem.setText("获取");
        }
    };
    @BindView(R.id.et_phone)
    EditText phone;
    @BindView(R.id.et_sem)
    EditText sms;
    @BindView(R.id.tv_get_sem)
    TextView tv_get_sem;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @OnClick(R.id.iv_close_login)
    public void close(){
        finish();
    }
    @OnClick(R.id.tv_login_password)
    public void toLoginPsw(){
        // Finishing means back does not return to this screen.
        intent(LoginForPasswordActivity.class);
        finish();
    }

    @OnClick(R.id.tv_user_Agree)
    public void userAgree(){
        Bundle bundle = new Bundle();
        // The "type" extra tells UserAgreeActivity which document to show; this handler and
        // privateAgree differ only in that value.
        bundle.putString("type","userAgree");
        intent(UserAgreeActivity.class,bundle);
    }
    @OnClick(R.id.tv_private_agree)
    public void privateAgree(){
        Bundle bundle = new Bundle();
        bundle.putString("type","privateAgree");
        intent(UserAgreeActivity.class,bundle);
    }
    private IWXAPI api;

    @OnClick(R.id.ll_login_wx)
    public void loginWx(){
        // A new API object is created on every tap; sendReq only sends the request with the
        // userinfo scope, and nothing in this activity waits for the result.
        api = WXAPIFactory.createWXAPI(this,APP_ID, true);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
    /**
     * Reads the first signing certificate of the fixed package name, hashes it with MD5 and logs
     * the hex; any failure, such as a missing package, is logged instead of thrown.
     */
    private void getSign() {
        try {
            String pname = "com.example.peibei";
            String app_key = null;
            PackageInfo packageInfo = getPackageManager().getPackageInfo(pname, PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            app_key = getSignValidString(sign.toByteArray());
            Log.e("获取应用签名",pname + ":" + app_key);
        } catch (Exception e) {
            Log.e("获取应用签名","异常:"+e);
        }
    }
    private String getSignValidString(byte[] signature) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(signature);
        return toHexString(messageDigest.digest());
    }
    /**
     * Each byte is masked with 0xFF so negative bytes map to 0–255, and one-digit results get a
     * leading zero: byte 0x0A gives "0a" and byte -1 gives "ff". The output is lowercase with two
     * characters per byte; null input returns null.
     */
    public String toHexString(byte[] b) {
        if(b == null){
            return null;
        }
        StringBuilder sb = new StringBuilder(b.length);
        String tmp = "";
        for (int i = 0; i < b.length; i++) {
            // 整数转成十六进制表示
            tmp = Integer.toHexString(0XFF & b[i]);
            if (tmp.length() == 1) {// 每个字节8为，转为16进制标志，2个16进制位
                tmp = "0" + tmp;
            }
            sb.append(tmp);
        }
        return sb.toString();

    }


    private GetSmsPresenter getSmsPresenter;
    private LoginPresenter loginPresenter;
    private UserSigPresenter userSigPresenter;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    @OnClick(R.id.tv_get_sem)
    public void getSms(){
        // An empty number and a number that fails the format check show the same message; the
        // empty check runs first.
        String phone = this.phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToastSafe("请输入正确的手机号码");
            return;
        }
        if (UIUtils.isChinaPhoneLegal(phone))
            getSmsPresenter.reqeust(phone);
        else
            UIUtils.showToastSafe("请输入正确的手机号码");
    }

    @OnClick(R.id.bt_login)
    public void login(){
        String phone = this.phone.getText().toString();

        String sms_code = sms.getText().toString();
        // Without the checkbox ticked no request is sent; the keyboard is hidden and a consent
        // reminder is shown.
        if (checkbox.isChecked()) {
            if (TextUtils.isEmpty(phone)) {
                UIUtils.showToastSafe("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(sms_code)) {
                UIUtils.showToastSafe("验证码不能为空");
                return;
            }
            loginPresenter.reqeust(sms_code, phone, 0);
        }else {
            hideInput();
            UIUtils.showToastSafe("登录前，请先同意用户协议和隐私政策");
        }
    }

    protected void hideInput() {
        InputMethodManager     imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView can return null before the window has a decor view, so the keyboard is
        // hidden only when one exists.
        View v = getWindow().peekDecorView();//既是一个Activity上的一个View
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }}
    class SmsCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
            // Disabling the link for the whole countdown blocks a second code request until
            // onFinish.
            tv_get_sem.setEnabled(false);
            timer.start();
            UIUtils.showToastSafe("验证码已发送");
        }
        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

    class LoginCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
                UIUtils.showToastSafe("登录成功");
                // The token is saved and the signature requested only when the server returns a
                // non-empty token; otherwise the success toast shows but the user stays on this
                // screen.
                if (!TextUtils.isEmpty(data)){
                    SPUtils spUtils = new SPUtils(LoginActivity.this,"token");
                    spUtils.putString("token",data);

                   // The raw token is what gets saved; the "Bearer " prefix is added only for this
                   // request.
                   userSigPresenter.reqeust("Bearer "+data);
                }
        }
        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
    class UserSigCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
                SPUtils spUtils = new SPUtils(LoginActivity.this,"token");
                // The signature goes into the same preferences file as the token, and the main
                // screen opens only after both are saved.
                spUtils.putString("userSig",data);
                intent(MainActivity.class);
            }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }


    }
}
