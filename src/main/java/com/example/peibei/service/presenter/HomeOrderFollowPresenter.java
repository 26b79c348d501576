/*
 * Requests the followed-order list 20 entries per page; the page counter persists across calls and
 * getPage reports the current page.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class HomeOrderFollowPresenter  extends WDPresenter<IAppRequest>{
    private int page = 1;

    public int getPage() {
        return page;
    }

    public HomeOrderFollowPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        // Expects {Boolean, String, String}: true resets the page to 1, and false moves it up by
        // one before the request is built.
        boolean isRefresh = (boolean) objects[0];
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        return iRequest.followOrderList((String) objects[1], page, 20, (String) objects[2]);
    }
}
