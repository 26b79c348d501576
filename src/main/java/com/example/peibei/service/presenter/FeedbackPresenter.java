/*
 * Presenter that forwards its three String arguments to iRequest.feedback in the order the
 * method's doc comment lists and returns that Observable as its model.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class FeedbackPresenter extends WDPresenter<IAppRequest> {

    public FeedbackPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    /**
     * args: Authorization, content, img (the picture URLs joined by commas).
     */
    @Override
    protected Observable getModel(Object... args) {
        return iRequest.feedback((String) args[0], (String) args[1], (String) args[2]);
    }
}
