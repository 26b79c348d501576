/*
 * Loads one of two agreement pages into a WebView. The page is chosen by the "type" string extra
 * passed in the starting intent. initView reads the extra and fires an AgreePresenter request, and
 * the AgreeCall callback picks which returned URL to load.
 */
package com.example.peibei.ui.activity;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.bean.Agree;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.example.peibei.R;
import com.example.peibei.service.presenter.AgreePresenter;

public class UserAgreeActivity extends WDActivity {

    private String type;

    @BindView(R.id.fullWebView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agree;
    }

    @Override
    protected void initView() {

        // The intent must carry extras with a "type" string, because both this read and the equals
        // check in AgreeCall depend on it.
        type = getIntent().getExtras().getString("type");
         new AgreePresenter(new AgreeCall()).reqeust();

    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    class AgreeCall implements DataCall<Agree> {

        @Override
        public void success(Agree data, Object... args) {
            // Only the exact value "userAgree" loads the user agreement URL. Any other value, such
            // as "policy", loads the company policy URL.
            if (type.equals("userAgree")) {
                webView.loadUrl(data.getUserAgree());
            }else {
                webView.loadUrl(data.getCompanyPolicy());
            }
        }

        /**
         * Failures are ignored, so no page is loaded.
         */
        @Override
        public void fail(ApiException ex, Object... args) {

        }
    }

    @Override
    protected void destoryData() {

    }
}
