/*
 * Presenter that forwards three String arguments, in order, to iRequest.dynamic_Comment and
 * returns that Observable as its model.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class DynamicComPresenter extends WDPresenter<IAppRequest> {

    public DynamicComPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        return iRequest.dynamic_Comment((String) args[0], (String) args[1], (String) args[2]);
    }
}
