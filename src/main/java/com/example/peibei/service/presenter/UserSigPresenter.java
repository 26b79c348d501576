/*
 * Builds the getUserSig request from a single String argument taken from objects[0]; no state is
 * kept, so each call is independent.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class UserSigPresenter  extends WDPresenter<IAppRequest> {
    public UserSigPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.getUserSig((String) objects[0]);
    }
}
