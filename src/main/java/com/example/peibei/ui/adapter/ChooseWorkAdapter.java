/*
 * Binds work entries as a name, plus a check mark shown only for chosen ones.
 */
package com.example.peibei.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.Work;
import com.example.peibei.R;

import java.util.List;

public class ChooseWorkAdapter extends BaseQuickAdapter<Work, BaseViewHolder> {

    public ChooseWorkAdapter(List<Work> data) {
        super(R.layout.item_choose_work, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Work data) {
        helper.setText(R.id.tv_title, data.getName());
        ImageView iv = helper.getView(R.id.iv_choose);
        if (data.isChoosed()) {
            iv.setVisibility(View.VISIBLE);
        } else {
            // Unlike the report and week-time lists, an unchosen row here uses GONE, so the mark
            // takes no space at all.
            iv.setVisibility(View.GONE);

        }

    }
}
