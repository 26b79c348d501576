/*
 * Callback pair that WDPresenter calls on the main thread; args are the arguments the request was
 * sent with.
 */
package com.belbenia.common.core;

import com.belbenia.common.core.exception.ApiException;

/**
 * 请求结果回调：成功时收到Result中的data，失败时收到ApiException
 */
public interface DataCall<T> {
    void success(T data, Object... args);

    void fail(ApiException e, Object... args);
}
