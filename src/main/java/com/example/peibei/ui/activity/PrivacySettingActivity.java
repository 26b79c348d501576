/*
 * Shows three privacy switches for dynamics, orders and the fan list, loads their current state
 * from the server and sends a change request each time the user flips one. initView reads the
 * saved token, wires the switches, creates both presenters and asks for the user's data.
 * UserInfoCall then sets each switch from the returned User. A flip goes through
 * YinsiCheckPresenter with the token, a state code and a per-switch code. A failed change makes
 * Yinsicheck fetch the user again, so the switches go back to the server's values.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.bean.User;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.belbenia.common.util.view.OnOffView;
import com.example.peibei.R;
import com.example.peibei.service.presenter.UserInfoPresenter;
import com.example.peibei.service.presenter.YinsiCheckPresenter;

/**
 * 设置隐私
 */
public class PrivacySettingActivity extends WDActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.switch_dyn)
    OnOffView switch_dyn; //是否允许动态可见
    @BindView(R.id.switch_ord)
    OnOffView switch_ord; //是否允许订单可见
    @BindView(R.id.switch_fans)
    OnOffView switch_fans; //是否允许粉丝列表可见
    private SPUtils spUtils;
    /**
     * Saved login token read in initView; every request sends it as "Bearer " followed by this
     * value.
     */
    String token;
    private UserInfoPresenter userInfoPresenter;
    private YinsiCheckPresenter yinsiCheckPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void initView() {
        // Opens the preferences file named "token" and reads the key of the same name.
        spUtils=new SPUtils(this,"token");
        token=spUtils.getString("token");
        // Closes the screen, as back() below does.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sends "0" when the switch turns on and "1" when it turns off. The third argument picks
        // the setting: "2" here, "1" for orders and "3" for fans.
        switch_dyn.setCheckBoxCall(new OnOffView.CheckBoxCall() {
            @Override
            public void check(boolean check) {
                if (check){
                    yinsiCheckPresenter.reqeust("Bearer "+token,"0","2");
                }else {
                    yinsiCheckPresenter.reqeust("Bearer "+token,"1","2");
                }
            }
        });
        switch_ord.setCheckBoxCall(new OnOffView.CheckBoxCall() {
            @Override
            public void check(boolean check) {
                if (check){
                    yinsiCheckPresenter.reqeust("Bearer "+token,"0","1");
                }else {
                    yinsiCheckPresenter.reqeust("Bearer "+token,"1","1");
                }
            }
        });
        switch_fans.setCheckBoxCall(new OnOffView.CheckBoxCall() {
            @Override
            public void check(boolean check) {
                if (check){
                    yinsiCheckPresenter.reqeust("Bearer "+token,"0","3");
                }else {
                    yinsiCheckPresenter.reqeust("Bearer "+token,"1","3");
                }
            }
        });
        // The switch listeners above read yinsiCheckPresenter only when a flip happens, so
        // creating it here is enough for flips made by the user.
        userInfoPresenter=new UserInfoPresenter(new UserInfoCall());
        yinsiCheckPresenter=new YinsiCheckPresenter(new Yinsicheck());
        // Loads the current settings; UserInfoCall.success applies them to the switches.
        userInfoPresenter.reqeust("Bearer " + token);
    }

    /**
     * Success is ignored; after a failed request the server's message is shown and the switches are
     * reloaded from the server.
     */
    class Yinsicheck implements DataCall<User>{

        @Override
        public void success(User data, Object... args) {

        }

        @Override
        public void fail(ApiException err, Object... args) {
            UIUtils.showToastSafe(err.getDisplayMessage());
            userInfoPresenter.reqeust("Bearer " + token);
        }
    }

    class UserInfoCall implements DataCall<User>{
        @Override
        public void success(User data, Object... args) {
            // Each switch takes its state from its own enable flag. A value of 1 passes true to
            // setDefOff, and any other value passes false.
            switch_dyn.setDefOff(data.getEnableDynamic()==1);
            switch_fans.setDefOff(data.getEnableFollower()==1);
            switch_ord.setDefOff(data.getEnableOrder()==1);
        }

        @Override
        public void fail(ApiException err, Object... args) {

        }
    }

    @Override
    protected void destoryData() {

    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }
}
