/*
 * Builds the setPayPsw request from three String arguments forwarded in order; the values are only
 * cast here, never checked or altered.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class SetPswPresenter extends WDPresenter<IAppRequest> {
    public SetPswPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.setPayPsw((String)objects[0],(String)objects[1],(String)objects[2]);
    }
}
