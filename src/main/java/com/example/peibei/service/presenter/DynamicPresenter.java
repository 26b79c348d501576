/*
 * Paged presenter for the dynamic list: args[0] chooses refresh or next page, and the request
 * carries the page and a fixed size of 20.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class DynamicPresenter extends WDPresenter<IAppRequest> {
    private int page = 1;

    public DynamicPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    /**
     * Returns the page sent by the latest getModel call, 1 until the first call.
     */
    public int getPage() {
        return page;
    }

    @Override
    protected Observable getModel(Object... args) {
        if ((boolean) args[0]) {
            page = 1;
        } else page++;
        // page and 20 go between args[2] and args[3], so the argument order differs from the
        // request's.
        return iRequest.dynamicList((String) args[1], (String) args[2],page,20,(String)args[3],(String)args[4]);
    }
}
