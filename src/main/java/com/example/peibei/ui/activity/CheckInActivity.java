/*
 * Daily sign-in screen. It reads the saved token from the "token" preferences and sends it as
 * "Bearer " + token on both requests. CheckInfoCall fills in the streak count, the button state
 * and the ticked weekdays. Pressing the button runs the check-in request, and when it succeeds the
 * info is loaded again so the screen updates. Both callbacks do nothing on failure.
 */
package com.example.peibei.ui.activity;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.bean.CheckInfo;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.CheckInPresenter;
import com.example.peibei.service.presenter.CheckInfoPresenter;

import java.util.List;

public class CheckInActivity extends WDActivity {

    @BindView(R.id.tv_days)
    TextView tv_days;
    @BindView(R.id.tv_check_number)
    TextView tv_check_number;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.bt_check_in)
    Button bt_check_in;
    @BindView(R.id.rg_check_in)
    RadioGroup rg_check_in;
    private SPUtils spUtils;
    private String token;
    private CheckInPresenter checkInPresenter;
    private CheckInfoPresenter checkInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_in;
    }

    @Override
    protected void initView() {
        spUtils = new SPUtils(this,"token");
        // The token is read once here, so every request made by this screen sends this same value.
        token = spUtils.getString("token");
        checkInPresenter = new CheckInPresenter(new CheckInCall());
        checkInfoPresenter = new CheckInfoPresenter(new CheckInfoCall());
        checkInfoPresenter.reqeust("Bearer " + token);
        // Every day item in the group is disabled, so only the info response can tick it and the
        // user cannot.
        for (int i = 0; i < rg_check_in.getChildCount(); i++) {
            rg_check_in.getChildAt(i).setEnabled(false);
        }
    }

    @Override
    protected void destoryData() {

    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.bt_check_in)
    public void checkIn(){
        checkInPresenter.reqeust("Bearer " + token);
    }

    class CheckInCall implements DataCall<String>{

        @Override
        public void success(String data, Object... args) {
            UIUtils.showToastSafe("签到成功");
            // The info is reloaded after a check-in so the streak, the button and the ticked days
            // change to the new state.
            checkInfoPresenter.reqeust("Bearer " + token);
        }

        @Override
        public void fail(ApiException e, Object... args) {

        }
    }

    class CheckInfoCall implements DataCall<CheckInfo>{

        @Override
        public void success(CheckInfo data, Object... args) {
            // The streak number is turned into text with + "", so 5 shows as "5".
            tv_days.setText(data.getContinuous() + "");

            if (data.isTodaySignIn()){
                bt_check_in.setText("已签到");
                // The button stays on screen but ignores taps once today is signed.
                bt_check_in.setClickable(false);
            }else {
                bt_check_in.setText("签到");
                bt_check_in.setClickable(true);
            }

            List<CheckInfo.WeeksDTO> weeks = data.getWeeks();
            for (int i = 0; i < weeks.size(); i++) {
                CheckInfo.WeeksDTO weeksDTO = weeks.get(i);
                int week = weeksDTO.getWeek();
                // week is 1-based, so week 1 maps to child 0. It must be between 1 and the group's
                // child count, because getChildAt returns null outside that range. The days are
                // check boxes, so ticking one leaves the earlier signed days ticked.
                CompoundButton button = (CompoundButton) rg_check_in.getChildAt(week - 1);
                // signIn 0 clears the tick, and any other value sets it.
                if (weeksDTO.getSignIn() == 0){
                    button.setChecked(false);
                }else {
                    button.setChecked(true);
                }
            }
        }

        @Override
        public void fail(ApiException e, Object... args) {

        }
    }
}
