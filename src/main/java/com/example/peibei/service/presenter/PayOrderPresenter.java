/*
 * Sends one payOrder call through IAppRequest; WDPresenter runs it and reports the result to the
 * DataCall.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class PayOrderPresenter extends WDPresenter<IAppRequest> {

    public PayOrderPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    /**
     * args: Authorization, amount (int hours), beginTime, consumeOrderId, payType, coupon.
     */
    @Override
    protected Observable getModel(Object... args) {
        // amount must be boxed as an Integer; a Long or String there throws ClassCastException
        // when the request is built.
        return iRequest.payOrder((String) args[0], (int) args[1], (String) args[2], (String) args[3], (String) args[4], (String) args[5]);
    }
}
