/*
 * Shows whether Alipay and WeChat accounts are bound, and lets the user bind Alipay through the
 * Alipay SDK OAuth flow. The bound state lives in the "token" SPUtils store under zfbOpenId and
 * wxOpenId, where the exact string "false" means unbound. onResume reads these values into fields
 * and labels, the click handlers branch on those fields, and BindAliPayCall writes "true" back
 * after the server accepts an auth code. WeChat binding only shows a toast.
 */
package com.example.peibei.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.OpenAuthTask;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.BindAliPayPresenter;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BindPayAccountActivity extends WDActivity {

    private SPUtils spUtils;
    /**
     * Cached copies of the stored bind flags, refreshed on every onResume; the click handlers
     * compare them with "false".
     */
    private String zfbId;
    private String wxId;
    @BindView(R.id.tv_zfb)
    TextView tv_zfb;
    @BindView(R.id.tv_wx)
    TextView tv_wx;

    private BindAliPayPresenter bindAliPayPresenter;

    private String token;

    private IWXAPI api;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_pay_account;
    }

    @Override
    protected void initView() {
        // The bearer token and the bind flags come from this same store, so it must exist before
        // onResume runs.
        spUtils = new SPUtils(this,"token");
        token = spUtils.getString("token");
        bindAliPayPresenter = new BindAliPayPresenter(new BindAliPayCall());
    }

    @Override
    protected void destoryData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so the labels match the store after returning from another screen
        // or after a successful bind.
        zfbId = spUtils.getString("zfbOpenId");
        wxId = spUtils.getString("wxOpenId");
        // Only the literal "false" counts as unbound; any other stored text, for example "true",
        // shows the bound label.
        if(zfbId.equals("false")){
            tv_zfb.setText("未绑定");
        }else{
            tv_zfb.setText("已绑定");
        }
        if(wxId.equals("false")){
            tv_wx.setText("未绑定");
        }else{
            tv_wx.setText("已绑定");
        }
    }

    @OnClick(R.id.rl_zfb)
    public void bindZfb(){
        // Starts OAuth only when unbound; an account that is already bound just gets a toast, so a
        // second bind cannot start from this screen.
        if(zfbId.equals("false")){
            openAuthScheme();
        }else{
            UIUtils.showToastSafe("支付宝已绑定");
        }
    }

    @OnClick(R.id.rl_wx)
    public void bindWx(){
        if(wxId.equals("false")){
            UIUtils.showToastSafe("微信绑定暂未开通");
        }else{
            UIUtils.showToastSafe("微信已绑定");
        }
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }


    // Alipay OAuth; the returned auth_code is sent to the server to bind the account
    public void openAuthScheme() {
        Map<String, String> params = new HashMap<>();
        String infoStr = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init";
        params.put("url", infoStr);
        // The callback holds only a weak reference, so it does nothing once the activity has been
        // collected.
        WeakReference<Context> ctx = new WeakReference(this);
        new OpenAuthTask(this)
                .execute(
                        "__alipaysdkdemo__",
                        OpenAuthTask.BizType.AccountAuth,
                        params,
                        new OpenAuthTask.Callback() {
                            @Override
                            public void onResult(int code, String msg, Bundle bundle) {
                                if(ctx.get()!=null){
                                    // A missing bundle or a missing auth_code ends the callback
                                    // silently, with nothing sent and nothing stored.
                                    Object authCode = bundle == null ? null : bundle.get("auth_code");
                                    if (authCode == null) return;
                                    String auth_code = authCode.toString();
                                    // The code goes to the server with the stored token; the bound
                                    // flag is set later, only in BindAliPayCall.success.
                                    bindAliPayPresenter.reqeust("Bearer "+token,auth_code);
                                    // Stored as authCode right after the request is started,
                                    // before the server replies.
                                    spUtils.putString("authCode",auth_code);
                                }

                            }
                        }, true);
    }

    /**
     * Formats each bundle entry as key=>value on its own line, and returns "null" for a null
     * bundle.
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * Shows a one-button message dialog; the listener, if given, runs when the dialog is
     * dismissed.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    /**
     * Receives the server reply to the Alipay bind request; success marks Alipay bound in memory,
     * in the store and on the label together, while a failure changes nothing.
     */
    class BindAliPayCall implements DataCall<String>{
        @Override
        public void success(String data, Object... args) {
            UIUtils.showToastSafe("绑定支付宝成功");
            zfbId = "true";
            spUtils.putString("zfbOpenId",zfbId);
            tv_zfb.setText("已绑定");
        }

        @Override
        public void fail(ApiException e, Object... args) {

        }
    }
}
