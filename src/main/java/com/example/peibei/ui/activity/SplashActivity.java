/*
 * Shows a three-second splash screen with a skip label. initView starts a Handler that fires once
 * a second, decrements count and updates the label. When count reaches zero, or when the label is
 * tapped, the screen opens MainActivity and finishes. The skip path and destoryData both remove
 * pending tick messages, so a queued tick cannot run after the screen has moved on.
 */
package com.example.peibei.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.core.WDActivity;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SplashActivity extends WDActivity {


    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Seconds left. Starting at 3, the label reads 3s, 2s, 1s, and the move to MainActivity
     * happens on the third tick, about three seconds in.
     */
    private int count = 3;
    private IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private SPUtils spUtils;
    private String token;


    @OnClick(R.id.tv_time)
    public void seek() {

        // Cancels the pending tick so the handler cannot open MainActivity a second time.
        handler.removeMessages(1);

        if (TextUtils.isEmpty(token))
            intent(MainActivity.class);
        else
            intent(MainActivity.class);

        finish();
    }

    @Override
    protected void initView() {

        // If this launch only brought an existing task to the front, the splash closes at once and
        // no timer is started.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        spUtils = new SPUtils(this,"token");
        token = spUtils.getString("token");

        tv_time.setText("跳过" + count + "s");

        // The first tick comes after one second, and each tick schedules the next until count
        // reaches 0.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void destoryData() {
        // Stops pending ticks when the activity is torn down.
        handler.removeMessages(1);
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            count--;
            tv_time.setText("跳过" + count + "s");
            if (count == 0) {

                if (TextUtils.isEmpty(token))
                    intent(MainActivity.class);
                else
                    intent(MainActivity.class);

                finish();

            } else {
                handler.sendEmptyMessageDelayed(1, 1000);


            }

        }
    };

    /**
     * Each time the broadcast with the listed action arrives, the receiver registered on this
     * activity registers the app with WeChat again.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        // 将应用的appId注册到微信
        api.registerApp(APP_ID);

        // 监听微信启动广播，重新注册到微信
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
}
