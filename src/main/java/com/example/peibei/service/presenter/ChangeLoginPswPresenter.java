/*
 * Presenter that forwards four String arguments, in order, to iRequest.changeLoginPsw and returns
 * that Observable as its model; fewer than four args throws ArrayIndexOutOfBoundsException.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class ChangeLoginPswPresenter extends WDPresenter<IAppRequest> {

    public ChangeLoginPswPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        return iRequest.changeLoginPsw((String) args[0], (String) args[1],(String) args[2],(String) args[3]);
    }
}
