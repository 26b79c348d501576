/*
 * Receives the WeChat SDK's callbacks and turns an approved authorization into a logged-in session
 * in two network steps. initView and onNewIntent hand the intent to the SDK, which calls onResp.
 * An approved SendAuth response sends its code to loginWxPresenter; that success stores the token
 * and requests a userSig with it, and the userSig success stores it and opens MainActivity. Every
 * failure, cancellation or incoming request closes the activity, most after a toast.
 */
package com.example.peibei.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import com.belbenia.common.bean.WxLogin;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.LoginWxPresenter;
import com.example.peibei.service.presenter.UserSigPresenter;
import com.example.peibei.ui.activity.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：LoginActivity发出的授权结果在这里换成token，之后与验证码登录一样取userSig并进入MainActivity
 */
public class WXEntryActivity extends WDActivity implements IWXAPIEventHandler {

    /**
     * The app id LoginActivity sends its SendAuth request with.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * loginWx type for a WeChat code; "1" is WeChat wherever the app names a channel (payType, withdrawal).
     */
    private static final String TYPE_WX = "1";

    private IWXAPI api;
    private LoginWxPresenter loginWxPresenter;
    private UserSigPresenter userSigPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    protected void initView() {
        loginWxPresenter = new LoginWxPresenter(new WxLoginCall());
        userSigPresenter = new UserSigPresenter(new UserSigCall());
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // Nothing WeChat sent: there is nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a SendAuth response with ERR_OK carries a code to log in with. Any other response
        // type or error code ends here.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            loginWxPresenter.reqeust(TYPE_WX, ((SendAuth.Resp) baseResp).code);
        } else {
            UIUtils.showToastSafe(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信登录失败");
            finish();
        }
    }

    @Override
    protected void destoryData() {

    }

    class WxLoginCall implements DataCall<WxLogin> {
        @Override
        public void success(WxLogin data, Object... args) {
            // A missing or empty token counts as a failed login even though the request itself
            // succeeded.
            if (data == null || TextUtils.isEmpty(data.getToken())) {
                UIUtils.showToastSafe("微信登录失败");
                finish();
                return;
            }
            UIUtils.showToastSafe("登录成功");
            SPUtils spUtils = new SPUtils(WXEntryActivity.this, "token");
            // The token is stored before the userSig request, in the same "token" preferences file
            // and key that AppTestBase.loggedIn writes.
            spUtils.putString("token", data.getToken());
            // The userSig request sends the token as a Bearer authorization value.
            userSigPresenter.reqeust("Bearer " + data.getToken());
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
            finish();
        }
    }

    class UserSigCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
            SPUtils spUtils = new SPUtils(WXEntryActivity.this, "token");
            spUtils.putString("userSig", data);
            // MainActivity opens only after both the token and the userSig have been stored.
            intent(MainActivity.class);
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
            finish();
        }
    }
}
