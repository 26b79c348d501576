/*
 * Sends one sendPublish call through IAppRequest; WDPresenter runs it and reports the result to
 * the DataCall.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class SendPublishPresenter extends WDPresenter<IAppRequest> {

    public SendPublishPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    /**
     * args: Authorization, title, files, mId, topic, all Strings.
     */
    @Override
    protected Observable getModel(Object... args) {
        // All five args are cast to String, so a non-String, such as a numeric mId, throws
        // ClassCastException.
        return iRequest.sendPublish((String) args[0], (String) args[1], (String) args[2], (String) args[3], (String) args[4]);
    }
}
