/*
 * Binds one row per weekday, showing the weekday name with its start and end times. It swaps
 * between a times layout and a no-times layout depending on whether both times are set.
 */
package com.example.peibei.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.WeekTimeBean;
import com.example.peibei.R;

import java.util.List;

public class WeekTimeAdapter extends BaseQuickAdapter<WeekTimeBean, BaseViewHolder> {
    public WeekTimeAdapter(@Nullable List<WeekTimeBean> data) {
        super(R.layout.item_week_time, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WeekTimeBean item) {
        helper.setText(R.id.rb_week, item.getWeekName())
                .setText(R.id.tv_start_time, item.getStartTime())
                .setText(R.id.tv_end_time, item.getEndTime());
        LinearLayout llWeekTime = helper.getView(R.id.ll_week_time);
        LinearLayout llWeekTimeNo = helper.getView(R.id.ll_week_time_no);
        // One empty time is enough to show the no-times layout; for example, a set start with an
        // empty end shows it. Both times must be non-null, or equals throws.
        if (item.getStartTime().equals("") || item.getEndTime().equals("")) {
            llWeekTime.setVisibility(View.GONE);
            llWeekTimeNo.setVisibility(View.VISIBLE);
        } else {
            llWeekTime.setVisibility(View.VISIBLE);
            llWeekTimeNo.setVisibility(View.GONE);
        }
    }
}
