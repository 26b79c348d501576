/*
 * Builds the submitEvaluate request from four String arguments passed in order; the presenter only
 * casts and forwards them and holds no state across calls.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class SubmitEvaluatePresenter  extends WDPresenter<IAppRequest> {

    public SubmitEvaluatePresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.submitEvaluate((String) objects[0], (String) objects[1], (String) objects[2], (String) objects[3]);
    }
}
