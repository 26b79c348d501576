/*
 * Paged presenter for the category order list: args[0] is the refresh flag, and the remaining
 * eight args follow the page and the fixed size 20.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class CateOrderPresenter extends WDPresenter<IAppRequest> {
    private int page = 1;

    public CateOrderPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    public int getPage() {
        return page;
    }

    @Override
    protected Observable getModel(Object... args) {
        // true restarts at page 1; false moves to the next page before the request is built, e.g.
        // page 3 becomes 4.
        if ((boolean) args[0]) {
            page = 1;
        } else page++;
        // args[3] must be a boxed Integer since it is unboxed to int; the other seven args are
        // cast to String.
        return iRequest.cateOrderList(page,20, (String) args[1], (String) args[2], (int) args[3], (String) args[4], (String) args[5], (String) args[6],  (String) args[7],(String) args[8]);
    }
}
