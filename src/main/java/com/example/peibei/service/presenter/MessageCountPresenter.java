/*
 * Builds the getMessageCount request from a single String argument; only objects[0] is read, so
 * extra arguments are ignored, and no state persists.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class MessageCountPresenter  extends WDPresenter<IAppRequest> {

    public MessageCountPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.getMessageCount((String) objects[0]);
    }

}
