/*
 * Binds selectable categories as a title with remarks, plus a check mark that shows only for
 * chosen items.
 */
package com.example.peibei.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.HomeCateTwo;
import com.example.peibei.R;

import java.util.List;

public class ChooseCateAdapter extends BaseQuickAdapter<HomeCateTwo.CategoryDTO.ItemsDTO, BaseViewHolder> {

    public ChooseCateAdapter(List<HomeCateTwo.CategoryDTO.ItemsDTO> data) {
        super(R.layout.item_choose_cate, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeCateTwo.CategoryDTO.ItemsDTO data) {
        helper.setText(R.id.tv_title, data.getCaption()).setText(R.id.tv_remark, data.getRemarks());
        ImageView iv = helper.getView(R.id.iv_choose);
        // An unchosen item uses GONE, so the mark takes no space; the chosen flag is read only at
        // bind time, so a new choice shows only after the item is rebound.
        if (data.isChoosed()) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }
}
