/*
 * Sends one editUserInfo call through IAppRequest; WDPresenter runs it and reports the result to
 * the DataCall.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class EditUserInfoPresenter extends WDPresenter<IAppRequest> {

    public EditUserInfoPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    /**
     * args: Authorization, mId (long), area, birthday, height (int), imgUrl, job, nickName, sign.
     */
    @Override
    protected Observable getModel(Object... args) {
        // (long) on an Object needs a boxed Long and (int) needs an Integer, so passing an Integer
        // for mId throws ClassCastException.
        return iRequest.editUserInfo((String) args[0], (long) args[1], (String) args[2], (String) args[3], (int) args[4], (String) args[5], (String) args[6], (String) args[7], (String) args[8]);
    }
}
