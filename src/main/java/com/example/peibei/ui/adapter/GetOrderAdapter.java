/*
 * Binds orders that can be taken. Each row has a round avatar loaded through Glide and text fields
 * for date, nickname, area, paid price, description and category.
 */
package com.example.peibei.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.GetOrder;
import com.example.peibei.R;

import java.util.List;

public class GetOrderAdapter extends BaseQuickAdapter<GetOrder.RecordsDTO, BaseViewHolder> {

    public GetOrderAdapter(List<GetOrder.RecordsDTO> data) {
        super(R.layout.item_order_get, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOrder.RecordsDTO item) {
        ImageView iv_head=helper.getView(R.id.iv_head);
        Glide.with(getContext()).load(item.getImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);

        // The pay price is joined with an empty string, which turns whatever type getPayPrice
        // returns into its string form; the other getters are set as they come.
        helper.setText(R.id.tv_time, item.getDate())
                .setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_address, item.getArea())
                .setText(R.id.tv_price,item.getPayPrice()+"")
                .setText(R.id.tv_dec, item.getOtherDesc())
                .setText(R.id.tv_category, item.getCategory());

    }
}
