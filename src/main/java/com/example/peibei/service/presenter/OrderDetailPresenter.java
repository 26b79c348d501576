/*
 * Builds the getOrderDetail request from two String arguments forwarded in order; the presenter
 * keeps no state, so calls are independent of each other.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class OrderDetailPresenter  extends WDPresenter<IAppRequest> {

    public OrderDetailPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.getOrderDetail((String) objects[0], (String) objects[1]);
    }

}
