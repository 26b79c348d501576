/*
 * Presenter that forwards three String arguments, in order, to iRequest.collect and returns that
 * Observable as its model.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class CollectPresenter extends WDPresenter<IAppRequest> {

    public CollectPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        return iRequest.collect((String) args[0], (String) args[1], (String) args[2]);
    }
}
