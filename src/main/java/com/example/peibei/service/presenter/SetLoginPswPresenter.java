/*
 * Builds the setLoginPsw request from four String arguments forwarded in order; the values are not
 * checked here, only cast and passed on.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class SetLoginPswPresenter extends WDPresenter<IAppRequest> {
    public SetLoginPswPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.setLoginPsw((String) objects[0], (String) objects[1], (String) objects[2], (String) objects[3]);
    }
}
