/*
 * Presenter that passes a String and a Long to iRequest.dashboardData and returns that Observable.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class DashDataPresenter extends WDPresenter<IAppRequest> {

    public DashDataPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        // args[1] must be a boxed Long; an Integer such as 5 throws ClassCastException.
        return iRequest.dashboardData((String) args[0],(Long)args[1]);
    }
}
