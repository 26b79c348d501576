/*
 * Presenter that passes its single String argument to iRequest.checkIn and returns that Observable
 * as its model.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class CheckInPresenter extends WDPresenter<IAppRequest> {

    public CheckInPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        return iRequest.checkIn((String) args[0]);
    }
}
