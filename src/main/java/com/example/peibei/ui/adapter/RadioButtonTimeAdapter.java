/*
 * Binds time strings to rows of radio buttons, with single selection held in mSelectedItem. Each
 * row shows characters 11 to 15 of its string. A tap stores the row's position, and
 * notifyDataSetChanged rebinds all rows so only that row stays checked with white text. The string
 * and position then go to the listener. Unlike the date adapter, every row here is selectable.
 */
package com.example.peibei.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.peibei.R;

import java.util.List;

public class RadioButtonTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int mSelectedItem = -1; //-1表示未选;
    private OnItemClickListener mListener;
    private Context mContext;
    public RadioButtonTimeAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_radiobutton_time, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final String str) {
        RadioButton bt_week = helper.getView(R.id.bt_week);
        // Each string needs at least 16 characters, or substring throws.
        bt_week.setText(str.substring(11,16));
        bt_week.setChecked(helper.getLayoutPosition() == mSelectedItem);
        bt_week.setTag(helper.getLayoutPosition());
        helper.setBackgroundResource(R.id.bt_week,R.drawable.select_radiobutton);
        if (bt_week.isChecked()){
            bt_week.setTextColor(mContext.getResources().getColorStateList(R.color.white));
        } else {
            bt_week.setTextColor(mContext.getResources().getColorStateList(R.color.gray_home));
        }
        bt_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag holds the layout position from the last bind, and it stays current
                // because every click rebinds every row.
                mSelectedItem = Integer.valueOf(v.getTag().toString());
                notifyDataSetChanged();
                if (mListener != null) mListener.onItemClick(str, helper.getLayoutPosition());
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(String str, int position);
    }

}
