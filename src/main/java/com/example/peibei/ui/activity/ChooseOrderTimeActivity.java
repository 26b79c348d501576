/*
 * Lets the user pick one or more weekdays, each with a start and end time, and then goes on to the
 * next screen. initView fills seven weekday rows and preselects the first. It also wires two kinds
 * of click: tapping a row toggles whether it is chosen, and tapping its ll_week_time child opens a
 * two-wheel time picker for that row. next() joins the chosen rows into one timeLimit string and
 * forwards it, together with the incoming categoryId, to ChooseOrderContentActivity.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.listeners.OnMoreWheelListener;
import cn.addapp.pickers.picker.LinkagePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.WeekTimeBean;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.base.Constant;
import com.example.peibei.ui.adapter.ChooseWeekTimeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 选择约时间
 */
public class ChooseOrderTimeActivity extends WDActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_order_time;
    }

    @BindView(R.id.rv_week_time)
    RecyclerView rv_week_time;
    /**
     * Backing list for the adapter, filled exactly once by getWeeks; rows are edited in place and
     * shown again through notifyDataSetChanged.
     */
    List<WeekTimeBean> weekTimes = new ArrayList<>();
    private ChooseWeekTimeAdapter chooseWeekTimeAdapter;
    private int categoryId;
    /**
     * Last start and end values from the picker wheels, shared by every picker opening, so a value
     * can carry over from one row's picker into another's until it is replaced.
     */
    private String startTime = "00:00";
    private String endTime = "23:00";

    @Override
    protected void initView() {
        // The extras must hold categoryId, since getExtras() is read with no null check; the value
        // is only passed on unchanged in next().
        Bundle bundle = getIntent().getExtras();
        categoryId = bundle.getInt("categoryId");
        rv_week_time.setLayoutManager(new LinearLayoutManager(this));
        chooseWeekTimeAdapter = new ChooseWeekTimeAdapter(weekTimes);
        rv_week_time.setAdapter(chooseWeekTimeAdapter);
        // getWeeks must run before get(0), or the list is still empty and get(0) throws; Monday
        // therefore starts out chosen.
        getWeeks();
        weekTimes.get(0).setChoosed(true);
        chooseWeekTimeAdapter.notifyDataSetChanged();
        // Only taps on the ll_week_time child reach the child listener and open the picker; a tap
        // anywhere else on the row falls through to the item listener below.
        chooseWeekTimeAdapter.addChildClickViewIds(R.id.ll_week_time);
        chooseWeekTimeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_week_time:
                        showChooseTime(position);
                        break;
                }
            }
        });
        chooseWeekTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A plain toggle, so any number of days can be chosen at once, including none.
                weekTimes.get(position).setChoosed(!weekTimes.get(position).isChoosed());
                chooseWeekTimeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Initial value only; next() always overwrites it with the freshly built string before it is
     * used.
     */
    private String timeLimit = "1_00:00-23:00";

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_next)
    public void next() {
        StringBuilder builder = new StringBuilder();
        // Rows are visited in list order, so days come out Monday first; for example, Monday at
        // its default and Wednesday set to 08:00–18:00 give "1_00:00-23:00,3_08:00-18:00".
        for (int i = 0; i < weekTimes.size(); i++) {
            if (weekTimes.get(i).isChoosed()) {
                if (builder.length() == 0) {
                    builder.append(weekTimes.get(i).getWeek() + "_" + weekTimes.get(i).getStartTime() + "-" + weekTimes.get(i).getEndTime());
                } else {
                    builder.append(",");
                    builder.append(weekTimes.get(i).getWeek() + "_" + weekTimes.get(i).getStartTime() + "-" + weekTimes.get(i).getEndTime());
                }
            }
        }
        timeLimit = builder.toString();
        // The string is empty only when no row is chosen; a toast is shown and nothing is
        // forwarded.
        if (TextUtils.isEmpty(timeLimit)) {
            UIUtils.showToastSafe("请至少选择一个时间段");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("categoryId", categoryId);
            bundle.putString("timeLimit", timeLimit);
            intent(ChooseOrderContentActivity.class, bundle);
        }
    }


    /**
     * Week numbers 1 to 7 run Monday to Sunday, and every day starts with the full 00:00–23:00
     * range.
     */
    private void getWeeks() {
        weekTimes.add(new WeekTimeBean(1, "00:00", "23:00", "周一"));
        weekTimes.add(new WeekTimeBean(2, "00:00", "23:00", "周二"));
        weekTimes.add(new WeekTimeBean(3, "00:00", "23:00", "周三"));
        weekTimes.add(new WeekTimeBean(4, "00:00", "23:00", "周四"));
        weekTimes.add(new WeekTimeBean(5, "00:00", "23:00", "周五"));
        weekTimes.add(new WeekTimeBean(6, "00:00", "23:00", "周六"));
        weekTimes.add(new WeekTimeBean(7, "00:00", "23:00", "周日"));
    }

    @Override
    protected void destoryData() {

    }

    private void showChooseTime(int position) {
        LinkagePicker.DataProvider dataProvider = new LinkagePicker.DataProvider() {


            @NonNull
            @Override
            public List<String> provideFirstData() {
                // Both wheels use the same Constant.times list, and the second wheel ignores
                // firstIndex, so the end choices never narrow to follow the start.
                return Arrays.asList(Constant.times);
            }

            @NonNull
            @Override
            public List<String> provideSecondData(int firstIndex) {
                return Arrays.asList(Constant.times);
            }

            @Override
            public boolean isOnlyTwo() {
                // Reports two wheels only, which is why provideThirdData can return null.
                return true;
            }

            @Nullable
            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        LinkagePicker picker = new LinkagePicker(this, dataProvider);
        picker.setCanLoop(false);
        // Every opening starts at indices 0 and 23, whatever times the row already holds.
        picker.setSelectedIndex(0, 23);
        picker.setGravity(Gravity.BOTTOM);
        picker.setLineColor(ContextCompat.getColor(this, R.color.color_EEEEEE));
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.text_dark_gray));
        picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_9C9DA1));
        // Updates the shared fields while the wheels scroll; the confirm callback below sets them
        // again from the final picks.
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
        picker.setOnMoreItemPickListener((OnMoreItemPickListener<String>) (first, second, third) -> {
            startTime = first;
            endTime = second;
            // Only the hour before the colon is compared, so equal hours pass; for example, a
            // start of "10:00" and an end of "09:00" give 10 > 9, a toast is shown and the row
            // keeps its old times.
            String[] startParts = startTime.split(":");
            String[] endParts = endTime.split(":");
            String startHour = startParts[0];
            String endHour = endParts[0];
            if (Integer.parseInt(startHour) > Integer.parseInt(endHour)) {
                UIUtils.showToastSafe("开始时间不能超过结束时间，请重新选择");
            } else {
                // position is the row whose child was tapped, captured when the picker was opened.
                weekTimes.get(position).setStartTime(this.startTime);
                weekTimes.get(position).setEndTime(this.endTime);
                chooseWeekTimeAdapter.notifyDataSetChanged();
            }
        });
        picker.show();
    }
}
