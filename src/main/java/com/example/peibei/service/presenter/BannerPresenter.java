/*
 * Presenter whose getModel ignores any arguments and returns the Observable from
 * iRequest.bannerShow(), so every call issues the same banner request with no parameters.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class BannerPresenter extends WDPresenter<IAppRequest> {

    public BannerPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        return iRequest.bannerShow();
    }
}
