/*
 * Presenter that calls iRequest.follow_User with two Strings and a "0" or "1" string picked from
 * an int flag.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class FollowUserPresenter extends WDPresenter<IAppRequest> {

    public FollowUserPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        int flag = (int) args[0];
        // flag 0 sends "0"; any other value sends "1", the reverse of FollowPresenter's mapping
        // for the same flag.
        if (flag == 0) {
            return iRequest.follow_User((String) args[1], (String) args[2], "0");
        } else {
            return iRequest.follow_User((String) args[1], (String) args[2], "1");
        }
    }
}
