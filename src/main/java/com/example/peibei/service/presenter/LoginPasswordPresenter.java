/*
 * Builds the loginPassword request from its first two arguments, both cast to String and passed
 * through in order; no state is kept between calls.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class LoginPasswordPresenter extends WDPresenter<IAppRequest> {
    public LoginPasswordPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        return iRequest.loginPassword((String) objects[0], (String) objects[1]);
    }

}
