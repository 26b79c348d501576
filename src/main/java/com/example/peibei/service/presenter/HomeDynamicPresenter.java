/*
 * Requests the dynamic list 20 entries per page, keeping the page number between calls so repeated
 * non-refresh calls move forward and getPage reports the current page.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class HomeDynamicPresenter extends WDPresenter<IAppRequest> {
    private int page = 1;

    public int getPage() {
        return page;
    }

    public HomeDynamicPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        // Expects {Boolean, String, String}; true restarts at page 1 and false advances one first,
        // so a refresh followed by two loads requests pages 1, 2, 3.
        boolean isRefresh = (boolean) objects[0];
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        return iRequest.myDynamicList((String) objects[1], page, 20, (String) objects[2]);
    }
}
