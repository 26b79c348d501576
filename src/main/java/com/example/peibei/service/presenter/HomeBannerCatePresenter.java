/*
 * Presenter whose getModel ignores any arguments and returns the Observable from
 * iRequest.homeBannerCate(), so each call issues the same home banner category request.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class HomeBannerCatePresenter extends WDPresenter<IAppRequest> {

    public HomeBannerCatePresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        return iRequest.homeBannerCate();
    }
}
