/*
 * Paged presenter for bill records: each getModel call sets the page from a refresh flag, then
 * requests 20 records for args[1].
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class BillRecordPresenter extends WDPresenter<IAppRequest> {
    private int page = 1;

    public BillRecordPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    /**
     * Returns the page number used by the latest getModel call, or 1 before any call.
     */
    public int getPage() {
        return page;
    }

    @Override
    protected Observable getModel(Object... args) {
        // true resets to page 1; false advances first, so a new instance called with false, false
        // fetches pages 2 and 3.
        if ((boolean) args[0]) {
            page = 1;
        } else page++;
        return iRequest.checkBillRecord((String) args[1], page, 20);
    }
}
