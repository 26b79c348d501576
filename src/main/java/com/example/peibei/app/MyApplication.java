/*
 * Extends the base application so that each process start first runs the base setup, then
 * initializes the JPush push SDK and the TUILogin SDK with this application as context.
 */
package com.example.peibei.app;

import cn.jpush.android.api.JPushInterface;

import com.belbenia.common.core.WDApplication;
import com.tencent.qcloud.tuicore.TUILogin;

public class MyApplication extends WDApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化极光推送
        JPushInterface.init(this);
        //腾讯云初始化
        TUILogin.init(this, 1400572052, null, null);
    }
}
