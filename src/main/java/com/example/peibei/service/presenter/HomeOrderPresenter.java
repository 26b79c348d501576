/*
 * Requests the home order list 20 entries per page, holding the page number between calls so
 * getPage reports the current page.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class HomeOrderPresenter extends WDPresenter<IAppRequest> {

    private int page = 1;

    public int getPage() {
        return page;
    }

    public HomeOrderPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        // Expects a Boolean then four Strings, which are passed after page and size in the same
        // order; a refresh restarts at page 1.
        boolean isRefresh = (boolean) objects[0];
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        return iRequest.homeOrderList(page, 20, (String) objects[1], (String) objects[2], (String) objects[3], (String) objects[4]);
    }
}
