/*
 * Builds the getUserInfo request from a single String argument; only objects[0] is read, and
 * nothing is stored between calls.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class UserInfoPresenter extends WDPresenter<IAppRequest> {
    public UserInfoPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.getUserInfo((String) objects[0]);
    }
}
