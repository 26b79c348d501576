/*
 * Requests memberPublishOrderList 40 entries per page, keeping the page number between calls so
 * getPage reports the current page.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class ISendBillPresenter extends WDPresenter<IAppRequest> {
    private int page = 1;

    public int getPage() {
        return page;
    }

    public ISendBillPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        // Expects {Boolean, String}: true restarts at page 1, and otherwise the page advances
        // first, for example from 3 to 4.
        boolean isRefresh = (boolean) objects[0];
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        return iRequest.memberPublishOrderList((String) objects[1], page, 40);
    }
}
