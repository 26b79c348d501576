/*
 * Paged presenter for sent orders: args[0] chooses refresh or next page, then args[1], the page,
 * size 20 and the int args[2] go to sendOrder.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class GetSendPresenter extends WDPresenter<IAppRequest> {
    private int page = 1;

    public GetSendPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    public int getPage() {
        return page;
    }

    @Override
    protected Observable getModel(Object... args) {
        // true resets to page 1; false advances first, e.g. from 1 to 2.
        if ((boolean) args[0]) {
            page = 1;
        } else page++;
        return iRequest.sendOrder((String) args[1], page,20,(int)args[2]);
    }
}
