/*
 * Binds home categories as a caption with an icon. The icon address loads through Glide, and the
 * bundled cate_defalut image is used when there is no address.
 */
package com.example.peibei.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.HomeCateTwo;
import com.example.peibei.R;

import java.util.List;

public class HomeCateAdapter extends BaseQuickAdapter<HomeCateTwo.CategoryDTO.ItemsDTO, BaseViewHolder> {
    public HomeCateAdapter(List<HomeCateTwo.CategoryDTO.ItemsDTO> data) {
        super(R.layout.item_home_cate, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeCateTwo.CategoryDTO.ItemsDTO item) {
        holder.setText(R.id.tv_cate, item.getCaption());

        ImageView image=holder.getView(R.id.iv_cate);
        // TextUtils.isEmpty treats both a null and an empty address as missing, so either case
        // sets the default image and Glide is not called.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(getContext()).load(item.getIcon()).into(image);

        }else {
            holder.setImageResource(R.id.iv_cate,R.mipmap.cate_defalut);
        }

    }
}
