/*
 * Sends one report call through IAppRequest; WDPresenter runs it and reports the result to the
 * DataCall.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class ReportPresenter extends WDPresenter<IAppRequest> {

    public ReportPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    /**
     * args: Authorization, content, targetMId, img, reason, all Strings.
     */
    @Override
    protected Observable getModel(Object... args) {
        // The five String args are cast in order; null elements pass through the casts unchanged.
        return iRequest.report((String) args[0], (String) args[1], (String) args[2], (String) args[3], (String) args[4]);
    }
}
