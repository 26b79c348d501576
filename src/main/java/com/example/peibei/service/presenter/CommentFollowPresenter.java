/*
 * Presenter that calls iRequest.commentFollow with two Strings and an int flag and returns that
 * Observable.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class CommentFollowPresenter extends WDPresenter<IAppRequest> {

    public CommentFollowPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        // The flag comes first in args but is passed last, after args[1] and args[2]; a
        // non-Integer throws ClassCastException.
        int flag = (int) args[0];
        return iRequest.commentFollow((String) args[1], (String) args[2],flag);
    }
}
