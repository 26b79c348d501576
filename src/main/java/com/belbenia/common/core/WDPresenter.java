/*
 * The subclass's type argument names a Retrofit interface, and getModel turns the call arguments
 * into an Observable. send runs that Observable on an io thread and delivers on the main thread.
 * running stays true from send until either callback fires, so callers can avoid overlapping
 * requests. The DataCall gets the original args back.
 */
package com.belbenia.common.core;

import com.belbenia.common.bean.Result;
import com.belbenia.common.core.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;

/**
 * 一个Presenter对应一个接口：getModel给出请求，reqeust拆开Result后在主线程回调DataCall
 */
public abstract class WDPresenter<T> {
    protected T iRequest;
    private DataCall dataCall;
    private boolean running;

    public WDPresenter(DataCall dataCall) {
        this.dataCall = dataCall;
        // Reads T from the direct superclass, so a concrete presenter must itself extend
        // WDPresenter<SomeInterface>; EditOrderPresenter, for example, yields IAppRequest.
        Class<T> service = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        iRequest = WDApplication.getRetrofit().create(service);
    }

    protected abstract Observable getModel(Object... args);

    public boolean isRunning() {
        return running;
    }

    public void reqeust(Object... args) {
        send(true, args);
    }

    /**
     * 响应体不是Result包装的接口（搜索），整个响应体交给success
     */
    public void reqeustList(Object... args) {
        send(false, args);
    }

    private void send(boolean unwrap, Object... args) {
        running = true;
        getModel(args).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    running = false;
                    if (!unwrap) {
                        dataCall.success(body, args);
                        return;
                    }
                    // Here the body must be a Result; any code other than 200 becomes a fail
                    // carrying the server's msg.
                    Result result = (Result) body;
                    if (result.getCode() == Result.SUCCESS) {
                        dataCall.success(result.getData(), args);
                    } else {
                        dataCall.fail(new ApiException(result.getMsg()), args);
                    }
                }, throwable -> {
                    running = false;
                    // Any stream error, whether network or parsing, gets the same fixed message.
                    dataCall.fail(new ApiException("网络异常，请稍后重试"), args);
                });
    }
}
