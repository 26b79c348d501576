/*
 * Builds the search request from two String arguments in order; nothing here pages results, so
 * each call builds one independent request.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class SearchPresenter  extends WDPresenter<IAppRequest> {

    public SearchPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.search((String)objects[0],(String)objects[1]);
    }

}
