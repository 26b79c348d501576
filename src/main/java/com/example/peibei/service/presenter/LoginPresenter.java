/*
 * Builds the login request from two Strings and an Integer, passed in that order; nothing is kept
 * between calls, so each call stands alone.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class LoginPresenter extends WDPresenter<IAppRequest> {
    public LoginPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.login((String) objects[0], (String) objects[1], (Integer) objects[2]);
    }
}
