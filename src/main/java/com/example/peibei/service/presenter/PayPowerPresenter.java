/*
 * Builds the payPower request from a single String argument; only objects[0] is read, and the
 * presenter keeps no state between calls.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class PayPowerPresenter  extends WDPresenter<IAppRequest> {

    public PayPowerPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.payPower((String) objects[0]);
    }

}
