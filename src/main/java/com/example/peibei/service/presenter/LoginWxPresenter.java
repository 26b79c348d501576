/*
 * Builds the loginWx request from its first two arguments, cast to String and forwarded in order;
 * the presenter holds no state of its own.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class LoginWxPresenter extends WDPresenter<IAppRequest> {
    public LoginWxPresenter(DataCall iDataCall) {
        super(iDataCall);
    }
    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.loginWx((String) objects[0], (String) objects[1]);
    }
}
