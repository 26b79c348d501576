/*
 * Sends one submitOrder call through IAppRequest; WDPresenter runs it and reports the result to
 * the DataCall.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class SendOrderPresenter extends WDPresenter<IAppRequest> {

    public SendOrderPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    /**
     * args: Authorization, categoryId (int), cityCode, cityName, genderLimit, imgs, lat (double), lng (double), otherDesc, price (double), timeLimit, unit (int).
     */
    @Override
    protected Observable getModel(Object... args) {
        // lat, lng and price must arrive as Double, and categoryId and unit as Integer; for
        // example, an Integer price of 50 throws ClassCastException, while 50.0 works.
        return iRequest.submitOrder((String) args[0], (int) args[1], (String) args[2], (String) args[3], (String) args[4], (String) args[5], (double) args[6], (double) args[7], (String) args[8], (double) args[9], (String) args[10], (int) args[11]);
    }
}
