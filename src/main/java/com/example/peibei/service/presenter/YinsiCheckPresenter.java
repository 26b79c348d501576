/*
 * Builds the yinsiCheck request from three String arguments forwarded in order; arguments beyond
 * the third are ignored, and no state is kept.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class YinsiCheckPresenter extends WDPresenter<IAppRequest> {
    public YinsiCheckPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.yinsiCheck((String) objects[0], (String) objects[1], (String) objects[2]);
    }
}
