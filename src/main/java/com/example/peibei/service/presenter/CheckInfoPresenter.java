/*
 * Presenter that passes its single String argument to iRequest.getCheckInfo and returns that
 * Observable as its model.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class CheckInfoPresenter extends WDPresenter<IAppRequest> {

    public CheckInfoPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        return iRequest.getCheckInfo((String) args[0]);
    }
}
