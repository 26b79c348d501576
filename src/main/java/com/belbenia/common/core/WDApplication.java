/*
 * Holds process-wide statics set once in onCreate: the application context, a Handler on the main
 * looper, and a Retrofit built lazily. Other code reaches them through the static getters, so none
 * of these may be called before the application's onCreate has run.
 */
package com.belbenia.common.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 全局Context、主线程Handler和网络请求的Retrofit，服务地址取自资源base_url
 */
public class WDApplication extends Application {
    private static Context context;
    private static Handler mainHandler;
    private static Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        mainHandler = new Handler(Looper.getMainLooper());
        retrofit = null;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * synchronized, so two threads asking at once build only one Retrofit. The base URL is looked
     * up by resource name on first use; fastjson handles bodies and RxJava 2 wraps the call
     * results.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            String baseUrl = context.getString(context.getResources().getIdentifier("base_url", "string", context.getPackageName()));
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
