/*
 * Loads an existing order into an edit form and sends the changed order back. initView reads the
 * order id and token, starts the order request and wires every listener, and OrderCall then fills
 * in the description, price, images, age limit, gender and weekly time slots. The weekTimes list
 * is shared by both recycler adapters and by the week and time pickers, which change slots in
 * place by position. Saving takes two requests in order: sendEdit sends the description for a text
 * check, and only a passing check lets CheckTextCall build the price, slot and image strings and
 * send the edit, whose success closes the screen.
 */
package com.example.peibei.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.listeners.OnMoreWheelListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.LinkagePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.HomeBannerCate;
import com.belbenia.common.bean.OrderDetail;
import com.belbenia.common.bean.WeekTimeBean;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.base.Constant;
import com.example.peibei.service.presenter.ChcekTextPresenter;
import com.example.peibei.service.presenter.EditOrderPresenter;
import com.example.peibei.service.presenter.OrderDetailPresenter;
import com.example.peibei.ui.adapter.ChooseWeekTimeAdapter;
import com.example.peibei.ui.adapter.WeekTimeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditOrderActivity extends WDActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Base of the age range: the seek bar's progress is added to this value, so progress 0 means
     * 18.
     */
    private int mixAge = 18;
    /**
     * Any chosen age at or above this value counts as no age limit.
     */
    private int maxAge = 60;
    private int chooseAge;
    /**
     * Age limit sent with the edit: a number as text, or "不限" when the seek bar reaches maxAge or
     * above.
     */
    private String ageLimit;
    @BindView(R.id.tv_dec)
    TextView tv_dec;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.iv_img_one)
    ImageView iv_img_one;
    @BindView(R.id.iv_img_two)
    ImageView iv_img_two;
    @BindView(R.id.iv_img_three)
    ImageView iv_img_three;
    @BindView(R.id.rb_set_age)
    RadioButton rb_set_age;
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;
    @BindView(R.id.tv_max)
    TextView tv_max;

    @BindView(R.id.rg_gender)
    RadioGroup rg_gender;

    @BindView(R.id.rv_week_time)
    RecyclerView rv_week_time;
    @BindView(R.id.rv_choose_time)
    RecyclerView rv_choose_time;
    @BindView(R.id.rb_set_sex)
    RadioButton rb_set_sex;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;

    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;
    private String orderId;
    private SPUtils spUtils;
    private String token;

    private WeekTimeAdapter weekTimeAdapter;
    private ChooseWeekTimeAdapter chooseWeekTimeAdapter;
    /**
     * Time slots being edited; both adapters and the pickers read and change this same list by
     * position, and only slots marked chosen are sent.
     */
    List<WeekTimeBean> weekTimes = new ArrayList<>();
    /**
     * Fixed list of the seven weekdays with empty times, filled by getWeeks and used only as the
     * week picker's options.
     */
    List<WeekTimeBean> weeks = new ArrayList<>();
    /**
     * Scratch values written by the pickers as their wheels turn; a slot only changes when the
     * user confirms a pick.
     */
    private int week = 1;
    private String weekName = "周一";
    private String startTime = "00:00";
    private String endTime = "24:00";
    @BindView(R.id.ll_add_week)
    LinearLayout ll_add_week;

    /**
     * Changed by the gender radio group or by the loaded order, and sent as is.
     */
    private String gender = "0";//0是女 1是男 2是不限
    private String timeLimit = "1_00:00-23:00";//以逗号分隔的 周几_开始-结束 时段
    private EditOrderPresenter editOrderPresenter;
    private ChcekTextPresenter chcekTextPresenter;
    /**
     * Set in sendEdit and read later in CheckTextCall, so the text that was checked is the text
     * that gets submitted.
     */
    private String content;
    /**
     * Only set when the order loads; CheckTextCall joins it into the image field, so submitting
     * relies on OrderCall having run.
     */
    private List<String> imgs;
    @BindView(R.id.rl_edit_money)
    RelativeLayout rl_edit_money;
    @BindView(R.id.rl_edit_money_right)
    RelativeLayout rl_edit_money_right;


    @Override
    protected void initView() {
        // The launching intent must carry an orderId extra, which is used for both the load
        // request and the edit request.
        orderId = getIntent().getExtras().getString("orderId");
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        OrderDetailPresenter orderDetailPresenter = new OrderDetailPresenter(new OrderCall());
        editOrderPresenter = new EditOrderPresenter(new EditCall());
        chcekTextPresenter = new ChcekTextPresenter(new CheckTextCall());
        // The order loads asynchronously; the form stays empty until OrderCall.success fills it
        // in.
        orderDetailPresenter.reqeust(orderId, "Bearer " + token);
        seek_bar.setOnSeekBarChangeListener(this);
        getWeeks();
        rv_week_time.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters wrap the same weekTimes list, so a change made through either one also
        // changes the rows the other shows, and both are told of each change.
        weekTimeAdapter = new WeekTimeAdapter(weekTimes);
        rv_week_time.setAdapter(weekTimeAdapter);
        weekTimeAdapter.addChildClickViewIds(R.id.rb_week, R.id.ll_week_time,R.id.ll_week_time_no);

        rv_choose_time.setLayoutManager(new LinearLayoutManager(this));
        chooseWeekTimeAdapter = new ChooseWeekTimeAdapter(weekTimes);
        rv_choose_time.setAdapter(chooseWeekTimeAdapter);
        chooseWeekTimeAdapter.addChildClickViewIds(R.id.ll_week_time);
        chooseWeekTimeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(view.getId() == R.id.ll_week_time){
                    showChooseTime(position);
                }
            }
        });
        // Tapping a row in the second list flips its chosen flag, which decides whether
        // CheckTextCall includes that slot.
        chooseWeekTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                weekTimes.get(position).setChoosed(!weekTimes.get(position).isChoosed());
                chooseWeekTimeAdapter.notifyDataSetChanged();
            }
        });
        // In the first list, the week button opens the week picker and both time areas open the
        // time picker for that row.
        weekTimeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.rb_week){
                showChooseWeek(position);
            }else{
                showChooseTime(position);
            }
        });

        // Maps the checked button to the gender code: the any-gender button gives "2", male gives
        // "1", and any other id gives "0".
        rg_gender.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_set_sex) {
                gender = "2";
            } else if (i == R.id.rb_male) {
                gender = "1";
            } else {
                gender = "0";
            }
        });
        // Minus button: lowers the price by 1 only while it is above 1, so "1.5" becomes "0.5" but
        // "1" stays as it is. An empty field is left alone.
        rl_edit_money.setOnClickListener(v -> {
            String moneyStr = et_money.getText().toString().trim();
            if (moneyStr.equals("")) {
               return;
            } else {
                double money = Double.parseDouble(moneyStr);
                if(money > 1) {
                    // Text built from a double keeps a decimal part, so "6" becomes "5.0".
                    et_money.setText("" + (money-1));
                }
            }
        });
        // Plus button: raises the price by 1 with no upper bound, for example "5" becomes "6.0".
        rl_edit_money_right.setOnClickListener(v -> {
            String moneyStr = et_money.getText().toString().trim();
            if (moneyStr.equals("")) {
                return;
            } else {
                double money = Double.parseDouble(moneyStr);
                et_money.setText("" + (money+1));
            }
        });
        // Checking the no-limit button moves the seek bar to 100, and onProgressChanged then sets
        // ageLimit to "不限".
        rb_set_age.setOnCheckedChangeListener((buttonView, b) -> {
            if(b){
                seek_bar.setProgress(100);
            }
        });
        ll_add_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addWeekTime();
            }
        });
    }

    //添加时段
    private void addWeekTime() {
        // Limits the list to seven slots; taps beyond that do nothing. Each new slot starts as
        // Monday 00:00-23:00.
        if(weekTimes.size() < 7) {
            weekTimes.add(new WeekTimeBean(1, "00:00", "23:00", "周一"));
            weekTimeAdapter.notifyDataSetChanged();
            chooseWeekTimeAdapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * First step of saving: the description is checked on the server first, and the edit request
     * only goes out from CheckTextCall.success.
     */
    @OnClick(R.id.tv_send_edit)
    public void sendEdit() {
        //判断内容
        content = tv_dec.getText().toString().trim();
        //内容为空则提示，否则先校验内容
        if (content.equals("")) {
            UIUtils.showToastSafe("内容不能为空");
            return;
        }
        chcekTextPresenter.reqeust("Bearer " + token, content);

    }

    //获取时间数据
    private void getWeeks() {
        weeks.add(new WeekTimeBean(1, "", "", "周一"));
        weeks.add(new WeekTimeBean(2, "", "", "周二"));
        weeks.add(new WeekTimeBean(3, "", "", "周三"));
        weeks.add(new WeekTimeBean(4, "", "", "周四"));
        weeks.add(new WeekTimeBean(5, "", "", "周五"));
        weeks.add(new WeekTimeBean(6, "", "", "周六"));
        weeks.add(new WeekTimeBean(7, "", "", "周日"));
    }


    /**
     * Opens a bottom wheel of the seven weekday names and, once the user confirms, writes the
     * picked weekday into slot i.
     */
    private void showChooseWeek(int i) {
        // 普通的选择器
        List<String> weeksStr = new ArrayList<>();
        for (int k = 0; k < weeks.size(); k++) {
            weeksStr.add(weeks.get(k).getWeekName());
        }
        SinglePicker<String> picker = new SinglePicker<>(this, weeksStr);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);
        picker.setTextSize(16);
        // The wheel always opens on the first weekday, whatever slot i currently holds.
        picker.setSelectedIndex(0);
        picker.setItemWidth(200);
        picker.setOuterLabelEnable(true);

        picker.setGravity(Gravity.BOTTOM);//设置全局位置居底部
        //自定义分割线颜色
        int color = ContextCompat.getColor(this, R.color.color_EEEEEE);
        picker.setLineColor(color);
        int colorText = ContextCompat.getColor(this, R.color.text_dark_gray);
        picker.setSelectedTextColor(colorText);
        int colorText_gray = ContextCompat.getColor(this, R.color.color_9C9DA1);
        picker.setUnSelectedTextColor(colorText_gray);
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int i, String s) {
                week = i + 1;
                weekName = s;
            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Wheel index 0 is week 1, so picking the third name stores week 3 along with its
                // name.
                week = index + 1;
                weekName = item;
                weekTimes.get(i).setWeek(week);
                weekTimes.get(i).setWeekName(weekName);
                weekTimeAdapter.notifyDataSetChanged();
                chooseWeekTimeAdapter.notifyDataSetChanged();
            }
        });
        picker.show();

    }

    /**
     * Opens a two-wheel picker for a start and an end time and, once the user confirms, writes
     * both into slot i.
     */
    private void showChooseTime(int i) {
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                // Both wheels offer the same time list from Constant.times, and no third wheel is
                // used.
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

            //二级联动，没有第三级数据
            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        // 普通联动选择器
        LinkagePicker picker = new LinkagePicker(this, provider);
        picker.setCanLoop(false);
        picker.setSelectedIndex(0, 23);
        picker.setGravity(Gravity.BOTTOM);//设置全局位置居底部
        //自定义分割线颜色
        int color = ContextCompat.getColor(this, R.color.color_EEEEEE);
        picker.setLineColor(color);
        //自定义文字颜色
        int colorText = ContextCompat.getColor(this, R.color.text_dark_gray);
        picker.setSelectedTextColor(colorText);
        int colorText_gray = ContextCompat.getColor(this, R.color.color_9C9DA1);
        picker.setUnSelectedTextColor(colorText_gray);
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
        picker.setOnMoreItemPickListener(new OnMoreItemPickListener<String>() {

            @Override
            public void onItemPicked(String firstItem, String secondItem, String lastItem) {
                startTime = firstItem;
                endTime = secondItem;
                // Only the hour parts are compared, so "14:00" to "09:00" is rejected with a toast
                // and the slot keeps its old times, while "08:30" to "08:00" is accepted because
                // the hours are equal.
                String startHour = startTime.split(":")[0];
                String endHour = endTime.split(":")[0];
                if(Integer.parseInt(startHour) > Integer.parseInt(endHour)){
                    UIUtils.showToastSafe("开始时间不能超过结束时间，请重新选择");
                }else{
                    weekTimes.get(i).setStartTime(startTime);
                    weekTimes.get(i).setEndTime(endTime);
                    weekTimeAdapter.notifyDataSetChanged();
                    chooseWeekTimeAdapter.notifyDataSetChanged();
                }
            }
        });
        picker.show();

    }


    @Override
    protected void destoryData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_order;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Maps progress to an age by adding it to the base: progress 12 gives 30, which is below
        // 60, so ageLimit becomes "30" and the no-limit button is cleared.
        chooseAge = mixAge + i;//最小的值加上步进值，得到选择的值
        tv_max.setText("" + chooseAge);
        if (chooseAge < maxAge) {
            rb_set_age.setChecked(false);
            ageLimit = "" + chooseAge;
        } else {
            // At 60 or more, for example progress 100 giving 118, the no-limit button is checked
            // and ageLimit becomes "不限".
            rb_set_age.setChecked(true);
            ageLimit = "不限";
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Receives the loaded order and copies its fields into the form and into the fields that get
     * sent back.
     */
    class OrderCall implements DataCall<OrderDetail> {

        @Override
        public void success(OrderDetail detail, Object... args) {
            if (detail != null) {

                tv_dec.setText(detail.getOtherDesc());
                et_money.setText(detail.getPrice());
                imgs = detail.getImgs();
                // Up to three images are shown, one per image view, and empty entries are skipped.
                if (imgs.size() > 0) {
                    ll_imgs.setVisibility(View.VISIBLE);
                    if (imgs.get(0) != null && !TextUtils.isEmpty(imgs.get(0))) {
                        Glide.with(EditOrderActivity.this).load(imgs.get(0)).into(iv_img_one);
                    }
                    if (imgs.size() > 1 && imgs.get(1) != null && !TextUtils.isEmpty(imgs.get(1))) {
                        Glide.with(EditOrderActivity.this).load(imgs.get(1)).into(iv_img_two);
                    }
                    if (imgs.size() > 2 && imgs.get(2) != null && !TextUtils.isEmpty(imgs.get(2))) {
                        Glide.with(EditOrderActivity.this).load(imgs.get(2)).into(iv_img_three);
                    }
                } else {
                    ll_imgs.setVisibility(View.GONE);
                }
                ageLimit = detail.getAgeLimit();
                // Only the unlimited case moves the seek bar. Any other stored limit is kept in
                // ageLimit and sent back unchanged unless the user moves the bar.
                if (ageLimit.equals("不限")) {
                    rb_set_age.setChecked(true);
                    seek_bar.setProgress(100);
                    tv_max.setText("60");
                }
                gender = detail.getGender();
                // Sets the radio button that matches the stored gender, which also fires the group
                // listener with the same code.
                if (gender.equals("0")) {
                    rb_female.setChecked(true);
                } else if (gender.equals("1")) {
                    rb_male.setChecked(true);
                } else {
                    rb_set_sex.setChecked(true);
                }
                List<OrderDetail.TimeDTO> time = detail.getTime();
                for (int i=0;i<time.size();i++) {
                    // Each stored slot's time is "start-end", for example "08:00-12:00", and is
                    // split into start and end. Its tips text becomes the weekday name, and every
                    // loaded slot starts out chosen.
                    String[] timeClo = time.get(i).getTime().split("-");
                    WeekTimeBean weekTimeBean = new WeekTimeBean(Integer.parseInt(time.get(i).getWeek()), timeClo[0], timeClo[1], time.get(i).getTips());
                    weekTimeBean.setChoosed(true);
                    weekTimes.add(weekTimeBean);
                }
                weekTimeAdapter.notifyDataSetChanged();
                chooseWeekTimeAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // Without its order the form has nothing to edit, so the screen closes.
            UIUtils.showToastSafe(e.getDisplayMessage());
            finish();
        }
    }

    /**
     * Runs when the description passes the text check; it checks the price, builds the time and
     * image strings, and sends the edit.
     */
    class CheckTextCall implements DataCall<String> {

        @Override
        public void success(String s, Object... args) {
            String priceStr = et_money.getText().toString().trim();
            if (TextUtils.isEmpty(priceStr)) {
                UIUtils.showToastSafe("金额不能为空");
                return;
            }
            //选择的周几和时间组
            StringBuilder timeLimit = new StringBuilder();
            for (int i = 0; i < weekTimes.size(); i++) {
                if (weekTimes.get(i).isChoosed()) {
                    // Slots are joined as week_start-end, for example
                    // "1_08:00-12:00,3_14:00-18:00". A comma goes before every chosen slot but the
                    // first.
                    if (timeLimit.length() == 0) {
                        timeLimit.append(weekTimes.get(i).getWeek() + "_" + weekTimes.get(i).getStartTime() + "-" + weekTimes.get(i).getEndTime());
                    } else {
                        timeLimit.append(",").append(weekTimes.get(i).getWeek() + "_" + weekTimes.get(i).getStartTime() + "-" + weekTimes.get(i).getEndTime());
                    }
                }
            }
            // Becomes an empty string when no slot is chosen.
            EditOrderActivity.this.timeLimit = timeLimit.toString();
            // Images are joined with commas in their loaded order, for example "a,b,c". An empty
            // list gives an empty string.
            StringBuilder imgStr = new StringBuilder();
            for (int i = 0; i < imgs.size(); i++) {
                if (i == imgs.size() - 1) {
                    imgStr.append(imgs.get(i));
                } else {
                    imgStr.append(imgs.get(i));
                    imgStr.append(",");
                }
            }
            editOrderPresenter.reqeust("Bearer " + token, orderId, ageLimit, gender, imgStr.toString(), content, priceStr, EditOrderActivity.this.timeLimit);
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // Any failure of the check is shown as a content warning, and nothing is submitted.
            UIUtils.showToastSafe("您的输入含有不合法的内容或图片，请遵守用户协议相关内容");
        }
    }

    /**
     * Handles the edit result: success closes the screen, while failure shows the message and
     * keeps the form open so the user can retry.
     */
    class EditCall implements DataCall<HomeBannerCate> {
        @Override
        public void success(HomeBannerCate data, Object... args) {
            UIUtils.showToastSafe("修改成功");
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
}
