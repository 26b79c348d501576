package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class MySendBillPresenter  extends WDPresenter<IAppRequest> {
    private int page = 1;

    public int getPage() {
        return page;
    }

    public MySendBillPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    /**
     * Expects {Boolean, String, String} and requests 40 per page. It restarts at 1 on refresh and
     * otherwise moves one page ahead, and back again when that request fails.
     */
    @Override
    protected Observable getModel(Object... objects) {
        boolean isRefresh = (boolean) objects[0];
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        return iRequest.catMemberPublishOrderList((String) objects[1], page, 40, (String) objects[2])
                .doOnError(e -> {
                    if (!isRefresh) page--;
                });
    }
}
