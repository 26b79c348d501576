/*
 * Presenter that forwards two String arguments, in order, to iRequest.getTransInfo and returns
 * that Observable as its model.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class GetTransInfoPresenter extends WDPresenter<IAppRequest> {

    public GetTransInfoPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        return iRequest.getTransInfo((String) args[0], (String) args[1]);
    }
}
