/*
 * Builds the operateBL request from a String, a Long and an Integer in that order; an int literal
 * given as the second argument boxes to Integer and fails the Long cast.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class OperateBLPresenter  extends WDPresenter<IAppRequest> {

    public OperateBLPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.operateBL((String) objects[0], (Long) objects[1], (Integer) objects[2]);
    }

}
