/*
 * Binds report reasons as a name, plus a check mark that is visible only for chosen items.
 */
package com.example.peibei.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.ReportBean;
import com.example.peibei.R;

import java.util.List;

public class ChooseReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

    public ChooseReportAdapter(List<ReportBean> data) {
        super(R.layout.item_choose_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean data) {
        helper.setText(R.id.tv_title,data.getName());
        ImageView iv = helper.getView(R.id.iv_choose);
        if (data.isChoosed()) {
            iv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space reserved whether or not the item
            // is chosen.
            iv.setVisibility(View.INVISIBLE);
        }
    }
}
