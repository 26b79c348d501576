/*
 * Presenter that follows or unfollows a user through iRequest.follow_User, turning an int flag
 * into a "1" or "0" string.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;

import io.reactivex.Observable;

public class FollowPresenter extends WDPresenter<IAppRequest> {

    public FollowPresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... args) {
        int flag = (int) args[0];
        // flag 0 sends "1"; any other value, not only 1, sends "0". FollowUserPresenter maps the
        // same flag the opposite way.
        if(flag==0){
            return iRequest.follow_User((String) args[1],(String) args[2],"1");
        }else {
            return iRequest.follow_User((String) args[1],(String) args[2],"0");
        }
    }
}
