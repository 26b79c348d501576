/*
 * Builds the pay request from a String and a PayBanlance object, both passed through; a non-null
 * second argument of another type fails the cast.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.bean.PayBanlance;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class PayBalancePresenter  extends WDPresenter<IAppRequest> {

    public PayBalancePresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.pay((String) objects[0], (PayBanlance) objects[1]);
    }

}
