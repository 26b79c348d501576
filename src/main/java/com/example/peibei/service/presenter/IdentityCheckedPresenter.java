/*
 * Sends one identityChecked request built from seven positional arguments, forwarded in order.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class IdentityCheckedPresenter extends WDPresenter<IAppRequest> {
    public IdentityCheckedPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        // Expects three Strings, then an Integer, then three Strings; a non-null value of another
        // type at any position throws ClassCastException here.
        return iRequest.identityChecked((String) objects[0], (String) objects[1], (String)objects[2],(Integer)objects[3], (String) objects[4], (String) objects[5], (String) objects[6]);
    }
}
