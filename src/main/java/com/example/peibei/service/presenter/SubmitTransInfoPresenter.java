/*
 * Builds the submitTrans request from four String arguments passed in order; each is cast to
 * String, so a non-null value of another type throws.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class SubmitTransInfoPresenter extends WDPresenter<IAppRequest> {
    public SubmitTransInfoPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.submitTrans((String) objects[0], (String) objects[1], (String) objects[2], (String) objects[3]);
    }

}
