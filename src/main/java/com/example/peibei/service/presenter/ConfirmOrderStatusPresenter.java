/*
 * Presenter that forwards two String arguments, in order, to iRequest.confirmOrder and returns
 * that Observable as its model.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class ConfirmOrderStatusPresenter extends WDPresenter<IAppRequest> {

    public ConfirmOrderStatusPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        return iRequest.confirmOrder((String) args[0], (String) args[1]);
    }
}
