/*
 * Presenter that forwards two String arguments, in order, to iRequest.changeOrderStatus and
 * returns that Observable as its model.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class ChangeOrderStatusPresenter extends WDPresenter<IAppRequest> {

    public ChangeOrderStatusPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        return iRequest.changeOrderStatus((String) args[0], (String) args[1]);
    }
}
