/*
 * Presenter that supplies the bill record detail request as its model.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class BillRecordDetailPresenter extends WDPresenter<IAppRequest> {

    public BillRecordDetailPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        // args[0] and args[1] are cast to String in order; a non-String throws ClassCastException,
        // and fewer than two args throws ArrayIndexOutOfBoundsException.
        return iRequest.billRecordDetail((String) args[0], (String) args[1]);
    }
}
