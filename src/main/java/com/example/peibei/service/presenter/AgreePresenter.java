/*
 * Presenter whose getModel ignores any arguments passed and returns the Observable from
 * iRequest.agree() as its model for the agreement request.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class AgreePresenter extends WDPresenter<IAppRequest> {

    public AgreePresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        return iRequest.agree();
    }
}
