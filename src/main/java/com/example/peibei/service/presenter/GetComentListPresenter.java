/*
 * Paged presenter for a comment list: args[0] chooses refresh or next page, and each request asks
 * for 20 items.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class GetComentListPresenter extends WDPresenter<IAppRequest> {
    private int page = 1;

    public GetComentListPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    public int getPage() {
        return page;
    }

    @Override
    protected Observable getModel(Object... args) {
        // true restarts at page 1, false advances first, e.g. from 2 to 3.
        if ((boolean) args[0]) {
            page = 1;
        } else page++;
        // args[2] must be a boxed Long because of the (long) cast; 42L becomes "42". An Integer
        // throws ClassCastException.
        return iRequest.getCommentList((String) args[1], String.valueOf((long)args[2]),page,20);
    }
}
