/*
 * Second step of publishing an order. It takes the order text and file path from the launching
 * screen, then lets the user set a price, a skill category, a gender, an age slider and up to
 * seven weekday time rows, and posts them through SendOrderPresenter. Categories load
 * asynchronously from HomeBannerCatePresenter into cates, which the skill picker reads, so that
 * picker stays closed until the request succeeds. The week and time pickers edit the WeekTimeBean
 * at the tapped row of weekTimes and refresh the adapter. submitOrder turns those rows into
 * timeLimit at send time, and a successful send shows a toast and closes the screen.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.listeners.OnMoreWheelListener;
import cn.addapp.pickers.picker.LinkagePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbenia.common.bean.HomeBannerCate;
import com.belbenia.common.bean.WeekTimeBean;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.base.Constant;
import com.example.peibei.service.presenter.HomeBannerCatePresenter;
import com.example.peibei.service.presenter.SendOrderPresenter;
import com.example.peibei.ui.adapter.WeekTimeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the seek bar listener itself so that onProgressChanged keeps the age label and the
 * 'all' radio button in step with the slider.
 */
public class SendOrderNextActivity extends WDActivity implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.rb_set_age)
    RadioButton rb_set_age;
    @BindView(R.id.tv_mix)
    TextView tv_mix;
    @BindView(R.id.tv_max)
    TextView tv_max;
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;
    @BindView(R.id.rl_edit_money)
    RelativeLayout rl_edit_money;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.rl_edit_money_right)
    RelativeLayout rl_edit_money_right;
    @BindView(R.id.rl_choose_skill)
    RelativeLayout rl_choose_skill;
    @BindView(R.id.tv_skill)
    TextView tv_skill;
    @BindView(R.id.rv_week_time)
    RecyclerView rv_week_time;
    @BindView(R.id.ll_add_week)
    LinearLayout ll_add_week;
    @BindView(R.id.rg_gender)
    RadioGroup rg_gender;
    /**
     * Order text and attachment path from the launching intent's extras; both are passed unchanged
     * to the send request.
     */
    private String content;
    private String filePath;

    /**
     * Last computed age, mixAge plus the slider progress.
     */
    private int chooseAge;
    /**
     * Scratch values written while the time picker wheels move; the final pick overwrites them
     * before they are stored in a row.
     */
    private String startTime = "00:00";
    private String endTime = "24:00";
    /**
     * Base and threshold for the age slider: progress p gives age 18 + p, and from 60 upward the
     * 'all' button is checked.
     */
    private int mixAge = 18;
    private int maxAge = 60;

    /**
     * Weekday number and label last seen in the week picker; the pick callback recomputes both
     * from the chosen index before saving them into a row.
     */
    private int week = 1;
    private String weekName = "周一";
    /**
     * Categories from the last successful category request; the skill picker's indexes line up
     * with this list.
     */
    List<HomeBannerCate.CategoryDTO> cates = new ArrayList<>();
    /**
     * One entry per time row shown by weekTimeAdapter; this list is what submitOrder serialises.
     */
    List<WeekTimeBean> weekTimes = new ArrayList<>();
    /**
     * Fixed list of the seven weekdays, numbered 1 to 7, used only to fill the week picker.
     */
    List<WeekTimeBean> weeks = new ArrayList<>();
    /**
     * Id of the category chosen in the skill picker, set together with skill.
     */
    private int categoryId;

    private String token;
    private String cityCode;
    private String cityName;
    /**
     * Gender filter sent with the order: 0 for the rb_set_sex choice, 1 for male, 2 for any other
     * checked id.
     */
    private String gender = "0";
    /**
     * submitOrder reassigns this from weekTimes before every send, so this initial value is not
     * what goes out.
     */
    private String timeLimit = "1_00:00-24:00";
    /**
     * Caption of the chosen category; submitOrder refuses to send while it is null or empty.
     */
    private String skill;
    private WeekTimeAdapter weekTimeAdapter;

    private SPUtils spUtils;

    private HomeBannerCatePresenter homeBannerCatePresenter;
    private SendOrderPresenter sendOrderPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_order_next;
    }

    @Override
    protected void initView() {
        // Extras are read without a null check, so the screen must be started with a bundle
        // carrying content and filePath.
        Bundle bundle = getIntent().getExtras();
        content = bundle.getString("content");
        filePath = bundle.getString("filePath");
        // Token and city come from the shared-preferences store named token, the same store
        // SettingActivity clears on logout.
        spUtils = new SPUtils(this,"token");
        token = spUtils.getString("token");
        cityName = spUtils.getString("cityName");
        cityCode = spUtils.getString("cityCode");

        homeBannerCatePresenter = new HomeBannerCatePresenter(new CateCall());
        sendOrderPresenter = new SendOrderPresenter(new SendOrderCall());


        // Starts the asynchronous category load; CateCall fills cates when it returns.
        homeBannerCatePresenter.reqeust();

        seek_bar.setOnSeekBarChangeListener(this);
        // Fills weeks before any week picker can open.
        getWeeks();
        rv_week_time.setLayoutManager(new LinearLayoutManager(this));

        // Seeds one row, Monday 00:00 to 23:00, so the list starts with an editable entry.
        weekTimes.add(new WeekTimeBean(1,"00:00","23:00","周一"));
        weekTimeAdapter = new WeekTimeAdapter(weekTimes);
        rv_week_time.setAdapter(weekTimeAdapter);
        // Registers which child views of a row raise onItemChildClick: rb_week opens the week
        // picker and either time view opens the time picker for that row's position.
        weekTimeAdapter.addChildClickViewIds(R.id.rb_week,R.id.ll_week_time,R.id.ll_week_time_no);
        weekTimeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(view.getId()==R.id.rb_week){
                    showChooseWeek(position);

                }else{
                    showChooseTime(position);
                }
            }
        });
        //全部按钮
        rb_set_age.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Checking sets progress to 100, and onProgressChanged then re-evaluates the age
                // and keeps the button checked if it reaches maxAge. Unchecking leaves the slider
                // where it is.
                if(isChecked){
                    seek_bar.setProgress(100);
                }
        });
        //价格减
        rl_edit_money.setOnClickListener(view -> {
            // An empty field makes this a no-op, and the button stops at 1: for example 2 becomes
            // 1, while 1 stays 1.
            String money = et_money.getText().toString().trim();
            if(!money.equals("")){
                int moneyInt = Integer.parseInt(money);
                if(moneyInt>1){
                    moneyInt = moneyInt-1;
                    et_money.setText(moneyInt+"");
                }
            }
        });
        //价格加
        rl_edit_money_right.setOnClickListener(view -> {
            // Adds 1 with no upper bound, for example 5 becomes 6; an empty field is left empty.
            String money = et_money.getText().toString().trim();
            if (!money.equals("")) {
                int moneyInt = Integer.parseInt(money);
                moneyInt = moneyInt + 1;
                et_money.setText(moneyInt + "");

            }
        });
        //技能选择
        rl_choose_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkillDialog();
            }
        });
        //添加时间段
        ll_add_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWeekTime();
            }
        });
        //选择性别
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_set_sex) {
                    gender ="0";
                }else if (checkedId == R.id.rb_male) {
                    gender ="1";
                }else{
                    gender ="2";
                }
            }
        });
    }

    private void addWeekTime() {
        // Caps the list at seven rows; each new row has the same Monday 00:00-23:00 default, which
        // the user then edits.
        if(weekTimes.size()<7){
            weekTimes.add(new WeekTimeBean(1,"00:00","23:00","周一"));
            weekTimeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 发布
     */
    @OnClick(R.id.tv_send_order)
    public void submitOrder(){
        // Validation stops at the first failure, checking the price before the skill.
        String money = et_money.getText().toString().trim();
        if(TextUtils.isEmpty(money)){
            UIUtils.showToastSafe("金额不能为空");
            return;
        }
        if(TextUtils.isEmpty(skill)){
            UIUtils.showToastSafe("请选择发单技能");
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Builds week_start-end entries joined by commas. For example, rows (1,00:00,23:00) and
        // (3,08:00,12:00) give 1_00:00-23:00,3_08:00-12:00, and the last entry gets no trailing
        // comma.
        for (int i = 0; i <weekTimes.size() ; i++) {
            if(i==(weekTimes.size()-1)){
                builder.append(weekTimes.get(i).getWeek()+"_"+weekTimes.get(i).getStartTime()+"-"+ weekTimes.get(i).getEndTime());
            }else{
                builder.append(weekTimes.get(i).getWeek()+"_"+weekTimes.get(i).getStartTime()+"-"+ weekTimes.get(i).getEndTime());
                builder.append(",");

            }
        }
        timeLimit = builder.toString();

        // The price text is parsed as a double and the token is sent with a Bearer prefix; the
        // result arrives in SendOrderCall.
        sendOrderPresenter.reqeust("Bearer "+token,categoryId,cityCode,cityName,gender,filePath,0.00,0.00,content,Double.parseDouble(money),timeLimit,0);
    }
    private void getWeeks() {
        // Order matters: picker index i maps to week number i+1, so index 2 becomes 3 and 周三.
        weeks.add(new WeekTimeBean(1,"","","周一"));
        weeks.add(new WeekTimeBean(2,"","","周二"));
        weeks.add(new WeekTimeBean(3,"","","周三"));
        weeks.add(new WeekTimeBean(4,"","","周四"));
        weeks.add(new WeekTimeBean(5,"","","周五"));
        weeks.add(new WeekTimeBean(6,"","","周六"));
        weeks.add(new WeekTimeBean(7,"","","周日"));
    }

    //显示选择的星期几
    private void showChooseWeek(int position) {
        // Picker labels come from weeks in the same order, keeping the index and the week number
        // aligned.
        ArrayList<String> weekS = new ArrayList<>();
        for (int i = 0; i < weeks.size(); i++) {
            weekS.add(weeks.get(i).getWeekName());
        }
        //条目选择器
        SinglePicker<String> picker = new SinglePicker<>(this, weekS);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);//显示横线
        picker.setTextSize(16);
        // Always opens on the first weekday, whatever the row currently holds.
        picker.setSelectedIndex(0);
        picker.setItemWidth(200);
        picker.setOuterLabelEnable(true);//显示外标签
        picker.setGravity(Gravity.BOTTOM);//底部
        picker.setLineColor(ContextCompat.getColor(this, R.color.color_EEEEEE));//线颜色
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.text_dark_gray));//选中字体颜色
        picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_9C9DA1));//未选中字体颜色
        //滚动监听
        picker.setOnSingleWheelListener((index, item) -> {
            // Tracks the wheel while scrolling; nothing is saved to a row here.
            week = index+1;
            weekName = item;
        });
        //监听选择结果
        picker.setOnItemPickListener((index, item) -> {
            // On confirm, writes the week into the row at the tapped position and redraws the
            // list.
            week = index+1;
            weekName = item;
            weekTimes.get(position).setWeek(week);
            weekTimes.get(position).setWeekName(weekName);
            weekTimeAdapter.notifyDataSetChanged();

        });
        picker.show();

    }

    //显示选择技能
    private void showSkillDialog() {
        ArrayList<String> skills = new ArrayList<>();
        // If the category request has not succeeded yet, cates is empty and the tap does nothing.
        if(cates.size()>0){
            for (int i = 0; i < cates.size(); i++) {
                skills.add(cates.get(i).getCaption());
            }
            //条目选择器
            SinglePicker<String> picker = new SinglePicker<>(this, skills);
            picker.setCanLoop(false);//禁用循环
            picker.setLineVisible(true);//显示横线
            picker.setTextSize(16);
            picker.setSelectedIndex(2);
            picker.setItemWidth(200);
            picker.setOuterLabelEnable(true);//显示外标签
            picker.setGravity(Gravity.BOTTOM);//底部
            picker.setLineColor(ContextCompat.getColor(this, R.color.color_EEEEEE));//线颜色
            picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.text_dark_gray));//选中字体颜色
            picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_9C9DA1));//未选中字体颜色
            //滚动监听
            picker.setOnSingleWheelListener((index, item) -> {

            });
            //监听选择结果
            picker.setOnItemPickListener((index, item) -> {
                // skill, categoryId and the label are set together, with the id taken from cates
                // at the same index as the caption.
                skill = item;
                categoryId = cates.get(index).getId();
                tv_skill.setText(skill);
            });
            picker.show();
        }
    }

    //选择时间
    private void showChooseTime(int position) {
        // Two-wheel provider: both wheels list Constant.times on their own, so the second list
        // does not depend on the first choice, and the third wheel is unused.
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                return Arrays.asList(Constant.times);
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return Arrays.asList(Constant.times);
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        LinkagePicker picker = new LinkagePicker(this, provider);
        picker.setCanLoop(false);
        // Initial positions are index 0 on the start wheel and index 23 on the end wheel, not the
        // row's stored times.
        picker.setSelectedIndex(0, 23);
        picker.setGravity(Gravity.BOTTOM);//底部
        picker.setLineColor(ContextCompat.getColor(this, R.color.color_EEEEEE));//线颜色
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.text_dark_gray));//选中字体颜色
        picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_9C9DA1));//未选中字体颜色
        // Scroll updates only; the final values come from the pick listener below.
        picker.setOnMoreWheelListener(new OnMoreWheelListener() {
            @Override
            public void onFirstWheeled(int index, String item) {
                startTime = item;
            }

            @Override
            public void onSecondWheeled(int index, String item) {
                endTime = item;
            }

            @Override
            public void onThirdWheeled(int index, String item) {

            }
        });
        //监听选择结果
        picker.setOnMoreItemPickListener((OnMoreItemPickListener<String>) (first, second, third) -> {
            startTime =  first;
            endTime =  second;
            // Compares only the hour before the colon. 08:00 to 06:00 is rejected with a toast and
            // the row keeps its old times, while 08:00 to 08:30 passes because the hours are
            // equal.
            String[] starts = startTime.split(":");
            String[] ends = endTime.split(":");
            String startHour = starts[0];
            String endHour = ends[0];
            if(Integer.parseInt(startHour)> Integer.parseInt(endHour)){
                UIUtils.showToastSafe("开始时间不能超过结束时间，请重新选择");
            }else{
                weekTimes.get(position).setStartTime(startTime);
                weekTimes.get(position).setEndTime(endTime);
                weekTimeAdapter.notifyDataSetChanged();
            }

        });
        picker.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Age is the base plus progress, for example progress 30 shows 48 on tv_max. Below maxAge
        // the 'all' button is cleared, and from 60 up it is set.
        chooseAge = mixAge + progress;
        tv_max.setText("" + chooseAge);
        if(chooseAge<maxAge){
            rb_set_age.setChecked(false);

        }else{
            rb_set_age.setChecked(true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void destoryData() {

    }

    /**
     * Replaces the contents of cates with the fetched categories. On failure it only shows the
     * server message and leaves cates as it was.
     */
    class CateCall implements DataCall<HomeBannerCate> {

        @Override
        public void success(HomeBannerCate data, Object... args) {
            List<HomeBannerCate.CategoryDTO> category = data.getCategory();
            cates.clear();
            cates.addAll(category);
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
    /**
     * On success shows a toast and closes this screen; on failure it shows the message and keeps
     * the screen open.
     */
    class SendOrderCall implements DataCall<String> {

        @Override
        public void success(String data, Object... args) {
            UIUtils.showToastSafe("发布成功");
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

}
