/*
 * Sends one editOrder call through the shared IAppRequest interface; WDPresenter runs it and
 * reports the result to the DataCall.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class EditOrderPresenter extends WDPresenter<IAppRequest> {

    public EditOrderPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    /**
     * args: Authorization, publishOrderId, ageLimit, genderLimit, url, otherDesc, price, timeLimit, all Strings.
     */
    @Override
    protected Observable getModel(Object... args) {
        // Each arg is cast in turn, so fewer than eight args throws ArrayIndexOutOfBoundsException
        // and a non-String arg throws ClassCastException.
        return iRequest.editOrder((String) args[0], (String) args[1], (String) args[2], (String) args[3], (String) args[4], (String) args[5], (String) args[6], (String) args[7]);
    }
}
