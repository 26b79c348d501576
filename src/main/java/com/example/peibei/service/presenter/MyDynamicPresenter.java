/*
 * Requests the same myDynamicList endpoint as the home dynamic presenter, but at 40 entries per
 * page and with its own page counter.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class MyDynamicPresenter extends WDPresenter<IAppRequest> {
    private int page = 1;

    public MyDynamicPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    public int getPage() {
        return page;
    }

    @Override
    protected Observable getModel(Object... objects) {
        // Expects {Boolean, String, String}; true resets to page 1 and false increments first, so
        // the request sees the new page.
        boolean isRefresh = (boolean) objects[0];
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        return iRequest.myDynamicList((String) objects[1], page, 40, (String) objects[2]);
    }
}
