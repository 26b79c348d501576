/*
 * Binds order records to the sent-order row. Glide loads the avatar from the record's image URL
 * and crops it to a circle, and the date, nickname, area and paid price are filled in as text.
 */
package com.example.peibei.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.GetOrder;
import com.example.peibei.R;

import java.util.List;

public class SendOrderAdapter extends BaseQuickAdapter<GetOrder.RecordsDTO, BaseViewHolder> {
    public SendOrderAdapter(@Nullable List<GetOrder.RecordsDTO> data) {
        super(R.layout.item_order_send, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetOrder.RecordsDTO item) {

        ImageView ivHead = helper.getView(R.id.iv_head);

        // getContext comes from BaseQuickAdapter; Glide ties the request to that context's
        // lifecycle and cancels any earlier load into the same recycled ImageView.
        Glide.with(getContext()).load(item.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        helper.setText(R.id.tv_time, item.getDate())
                .setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_address, item.getArea())
                .setText(R.id.tv_price, item.getPayPrice() + "");
    }
}
