/*
 * Builds the myWallet request from a String and a Long; the second argument must be boxed as Long,
 * because an Integer fails the cast.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class MyWalletPresenter extends WDPresenter<IAppRequest> {
    public MyWalletPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.myWallet((String) objects[0], (Long) objects[1]);
    }
}
