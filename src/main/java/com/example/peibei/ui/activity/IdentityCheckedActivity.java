/*
 * Collects a user's real name, address, ID number, sex and birthday and submits them for identity
 * verification. initView reads the saved token and member id from the "token" preferences file and
 * builds the presenter with EditUserInfoCall as its callback. The sex and birthday dialogs and the
 * address picker fill the form, with sex and birthday also kept in fields. save checks every value
 * before sending one request, and the callback closes the screen on success or shows an error
 * message on failure. Views and click handlers are wired by the generated binding class.
 */
package com.example.peibei.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.IdentityCheckedPresenter;
import com.example.peibei.ui.weight.AddressPickTask;

import java.util.ArrayList;

public class IdentityCheckedActivity extends WDActivity {

    private SPUtils spUtils;
    private String token;
    private IdentityCheckedPresenter  identityCheckedPresenter;
    /**
     * Member id read with getLong; it is sent to the server as its decimal string.
     */
    private long mid;
    /**
     * Set only by the date picker's confirm handler in year/month/day form, so it stays null until
     * a date is picked, and save rejects it while null.
     */
    private String birthday;
    /**
     * Holds the picked label text itself, not a code; save turns it into the number the request
     * needs.
     */
    private String sex;
    @Override
    protected void destoryData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identiy_checked;
    }
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.et_sex)
    TextView et_sex;
    @BindView(R.id.et_birthday)
    TextView et_birthday;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.bt_save)
    Button bt_save;
    @Override
    protected void initView() {
        // Token and member id are read once here, so a token saved after this screen opens is not
        // seen until the activity is created again.
        spUtils = new SPUtils(this,"token");
        token = spUtils.getString("token");
        mid = spUtils.getLong("mid");
        identityCheckedPresenter = new IdentityCheckedPresenter(new EditUserInfoCall());
    }


    @OnClick(R.id.bt_save)
    public void save(){
        // Trimming makes whitespace-only input count as empty in the checks below.
        String realname = et_realname.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String number = et_number.getText().toString().trim();
        // Checks run in a fixed order and return at the first failure, so only one toast shows per
        // tap; with both name and address empty, only the name message appears.
        if (TextUtils.isEmpty(realname)){
            UIUtils.showToastSafe("真实姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)){
            UIUtils.showToastSafe("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(number)){
            UIUtils.showToastSafe("证件号不能为空");
            return;
        }
        // Sex and birthday are checked through the fields set by the dialogs, not through the text
        // views, so they pass only after a pick has been confirmed.
        if (TextUtils.isEmpty(sex)){
            UIUtils.showToastSafe("性别不能为空");
            return;
        }
        if (TextUtils.isEmpty(birthday)){
            UIUtils.showToastSafe("生日不能为空");
            return;
        }
        // The token gets a "Bearer " prefix, sex becomes 1 for the first picker label and 0 for
        // anything else, and mid is concatenated with "" to pass it as text, e.g. 42 becomes "42".
        identityCheckedPresenter.reqeust("Bearer " + token,address,birthday,sex.equals("男生")?1:0,number,mid+"",realname);
    }
    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }
    @OnClick(R.id.rl_sex)
    public void chooseSex(){
        chooseSexDialog();
    }
    @OnClick(R.id.rl_birthday)
    public void chooseBirthday(){
        chooseBirthdayDialog();
    }
    @OnClick(R.id.iv_address)
    public void chooseAddress(){
        showChooseArea();
    }

    /**
     * 选择区域
     */
    private void showChooseArea() {
        // With the county wheel hidden, only province and city are used in the callback below.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Joins the province and city names with no separator and overwrites whatever the
                // user typed in the address box.
                et_address.setText(province.getAreaName()+city.getAreaName());
            }
        });
        // The two arguments are the province and city the picker starts on.
        task.execute("四川", "成都");
    }
    /**
     * 选择生日
     */
    private void chooseBirthdayDialog() {
        DatePicker picker = new DatePicker(this);
        picker.setTopPadding(15);
        // Range start and end bound the selectable dates; the initial selection set next lies
        // inside them.
        picker.setRangeStart(1960, 8, 29);//年-月-日
        picker.setRangeEnd(2021, 1, 11);//年-月-日
        picker.setSelectedItem(1991, 10, 14);
        picker.setWeightEnable(true);
        picker.setLineColor(ContextCompat.getColor(this, R.color.color_EEEEEE));//线颜色
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.text_dark_gray));
        picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_9C9DA1));//灰色
        picker.setGravity(Gravity.BOTTOM);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                 // The shown text and the stored value are built the same way from the picker's
                 // strings, so what the user sees is exactly what save sends.
                 et_birthday.setText(year+"/"+month+"/"+day);
                 birthday = year+"/"+month+"/"+day;
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel handler takes its own new value and reads the other two from the
                // picker, keeping the title current while scrolling; the title uses dashes, unlike
                // the slash form stored on confirm.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });

        picker.show();
    }
    private void chooseSexDialog() {
        // These labels are the values stored in sex, and save compares against the first one, so
        // changing its text changes the submitted code.
        ArrayList<String> data = new ArrayList<>();
        data.add("男生");
        data.add("女生");

        SinglePicker<String> picker = new SinglePicker<>(this, data);
        // 禁用循环
        picker.setCanLoop(false);
        // 是否显示分隔线
        picker.setLineVisible(true);
        // 字体大小
        picker.setTextSize(16);//item 字的大小
        // 选中默认item
        picker.setSelectedIndex(2);
        // 设置内容宽度
        picker.setItemWidth(200);
        // 显示标签
        picker.setOuterLabelEnable(true);
        // 对齐方式（整体）
        picker.setGravity(Gravity.BOTTOM);
        // 线颜色
        picker.setLineColor(ContextCompat.getColor(this, R.color.color_EEEEEE));
        // 选中字体的颜色
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.text_dark_gray));
        // 未选中字体的颜色
        picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_9C9DA1));//灰色
        // 滚动监听
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {

            }
        });
        // 选择监听
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Only a confirmed pick updates the field and the label; scrolling alone changes
                // nothing.
                sex = item;
                et_sex.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Callback for the submit request; it runs after the presenter's request finishes.
     */
    class EditUserInfoCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
            UIUtils.showToastSafe("提交成功，请等待审核");
            // The screen closes after a successful submit, so the form cannot be sent again from
            // here.
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
           // Falls back to a fixed message when the error carries no display text.
           if (TextUtils.isEmpty(e.getDisplayMessage()))
               UIUtils.showToastSafe("认证失败，请检查您的信息");
           else
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
}
