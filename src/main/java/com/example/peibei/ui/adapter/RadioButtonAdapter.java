/*
 * Binds a list of date slots to rows of radio buttons and keeps at most one slot selected across
 * the whole list. Each row shows part of the slot's real date and its tips; a slot with status 0
 * is greyed out and ignores taps. Selection lives in mSelectedItem. A tap stores the row's
 * position there, then notifyDataSetChanged rebinds every row so only the matching row is checked.
 * The adapter then reports the slot and position to the listener set through
 * setOnItemClickListener.
 */
package com.example.peibei.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.SubmitOrder;
import com.example.peibei.R;

import java.util.List;

public class RadioButtonAdapter extends BaseQuickAdapter<SubmitOrder.TimeSeletorDTO, BaseViewHolder> {
    private int mSelectedItem = -1; //-1表示未选;
    private OnItemClickListener mListener;
    private Context mContext;
    public RadioButtonAdapter(@Nullable List<SubmitOrder.TimeSeletorDTO> data,Context context) {
        super(R.layout.item_radiobutton, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubmitOrder.TimeSeletorDTO item) {
        // Shows characters 5 to 10 of the real date, so that string must be at least 11 characters
        // long or substring throws.
        helper.setText(R.id.tv_date,item.getRealDate().substring(5,11));
        RadioButton bt_week = helper.getView(R.id.bt_week);
        bt_week.setText(item.getTips());
        // The checked state is set before the colours below because the enabled branch picks its
        // colours from isChecked.
        bt_week.setChecked(helper.getLayoutPosition() == mSelectedItem);
        bt_week.setTag(helper.getLayoutPosition());
        if (item.getStatus() == 0){
            bt_week.setBackgroundResource(R.drawable.shape_radiobutton_close);
            bt_week.setTextColor(mContext.getResources().getColorStateList(R.color.gray_home_tran));
            bt_week.setClickable(false);
            helper.setTextColor(R.id.tv_date,mContext.getResources().getColor(R.color.gray_home_tran));
        } else {
            helper.setBackgroundResource(R.id.bt_week,R.drawable.select_radiobutton);
            if (bt_week.isChecked()){
                helper.setTextColor(R.id.tv_date,mContext.getResources().getColor(R.color.orange_home));
                bt_week.setTextColor(mContext.getResources().getColorStateList(R.color.white));
            } else {
                helper.setTextColor(R.id.tv_date,mContext.getResources().getColor(R.color.text_dark_gray));
                bt_week.setTextColor(mContext.getResources().getColorStateList(R.color.gray_home));
            }
            bt_week.setClickable(true);
        }
        bt_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener makes the button clickable again, so this status check, not
                // setClickable(false), is what keeps status-0 slots from being selected.
                if (item.getStatus() != 0) {
                    mSelectedItem = Integer.valueOf(v.getTag().toString());
                    notifyDataSetChanged();
                    if (mListener != null) mListener.onItemClick(item, helper.getLayoutPosition());
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(SubmitOrder.TimeSeletorDTO item, int position);
    }


}
