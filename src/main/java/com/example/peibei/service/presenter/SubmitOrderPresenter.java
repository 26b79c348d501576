/*
 * Builds the sureOrder request from three String arguments passed in order; only the first three
 * entries are read, and nothing is kept between calls.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class SubmitOrderPresenter  extends WDPresenter<IAppRequest> {

    public SubmitOrderPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.sureOrder((String) objects[0], (String) objects[1], (String) objects[2]);
    }

}
