/*
 * Calls the presenters directly, without screens, and checks that an SMS login yields a token that
 * the chat-signature and user-info requests accept, and that a wrong code fails with the server's
 * message. Each callback made by call() writes its data or its ApiException into the shared answer
 * slot, and ask clears that slot, runs reqeust, idles and returns whatever landed there.
 */
package com.example.peibei.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belbenia.common.bean.User;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.exception.ApiException;
import com.example.peibei.AppTestBase;
import com.example.peibei.service.presenter.GetSmsPresenter;
import com.example.peibei.service.presenter.LoginPresenter;
import com.example.peibei.service.presenter.UserInfoPresenter;
import com.example.peibei.service.presenter.UserSigPresenter;

import org.junit.Test;

public class WDPresenterTest extends AppTestBase {
    private final Object[] answer = new Object[1];

    private DataCall<Object> call() {
        return new DataCall<Object>() {
            @Override
            public void success(Object data, Object... args) {
                answer[0] = data;
            }

            @Override
            public void fail(ApiException e, Object... args) {
                answer[0] = e;
            }
        };
    }

    private Object ask(com.belbenia.common.core.WDPresenter<?> presenter, Object... args) {
        // Clearing the slot first means a request that never calls back answers null rather than
        // the previous result.
        answer[0] = null;
        presenter.reqeust(args);
        idle();
        return answer[0];
    }

    @Test
    public void smsLoginGivesATokenThatReadsTheMember() {
        ask(new GetSmsPresenter(call()), "13800000001");
        // The login presenter takes the code, the mobile and 0, and its success data is the token.
        String token = (String) ask(new LoginPresenter(call()), server.smsCode("13800000001"), "13800000001", 0);
        assertNotNull(ask(new UserSigPresenter(call()), "Bearer " + token));
        User user = (User) ask(new UserInfoPresenter(call()), "Bearer " + token);
        assertEquals("13800000001", user.getMobile());
    }

    @Test
    public void wrongCodeFailsWithTheServersMessage() {
        ask(new GetSmsPresenter(call()), "13800000002");
        // The wrong code is chosen so it always differs from the one the server sent.
        String wrong = server.smsCode("13800000002").equals("000000") ? "111111" : "000000";
        ApiException e = (ApiException) ask(new LoginPresenter(call()), wrong, "13800000002", 0);
        assertEquals("验证码错误", e.getDisplayMessage());
    }
}
