/*
 * Presenter that forwards a String and an int to iRequest.cancellation and returns that Observable
 * as its model.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class CancellationPresenter extends WDPresenter<IAppRequest> {

    public CancellationPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        // args[1] must be a boxed Integer; a null throws NullPointerException when unboxed.
        return iRequest.cancellation((String) args[0],(int) args[1]);
    }
}
