/*
 * Presenter that sends one of two requests with the same two String arguments, chosen by an int
 * flag in args[0].
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class GiveUpPresenter extends WDPresenter<IAppRequest> {

    public GiveUpPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        int flag = (int) args[0];
        // flag 0 calls giveUp; any other value calls cancelFollow.
        if (flag == 0) {
            return iRequest.giveUp((String) args[1], (String) args[2]);
        } else {
            return iRequest.cancelFollow((String) args[1], (String) args[2]);
        }
    }
}
