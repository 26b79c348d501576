/*
 * Binds weekday time slots, showing the weekday name, the start and end times as given, and a
 * check mark for chosen slots.
 */
package com.example.peibei.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.WeekTimeBean;
import com.example.peibei.R;

import java.util.List;

public class ChooseWeekTimeAdapter extends BaseQuickAdapter<WeekTimeBean, BaseViewHolder> {

    public ChooseWeekTimeAdapter(List<WeekTimeBean> data) {
        super(R.layout.item_choose_week_time, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WeekTimeBean data) {
        helper.setText(R.id.rb_week, data.getWeekName()).setText(R.id.tv_start_time, data.getStartTime()).setText(R.id.tv_end_time, data.getEndTime());
        ImageView iv = helper.getView(R.id.iv_choose);
        if (data.isChoosed()) {
            iv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space reserved for unchosen slots; the flag is read only
            // at bind time, so a change shows only after a rebind.
            iv.setVisibility(View.INVISIBLE);
        }
    }
}
