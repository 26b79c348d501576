/*
 * Binds the user's orders as bill rows with a round avatar, nickname, area after a fixed prefix,
 * description, a whole-number price and up to three pictures. Price cutting and picture filling
 * work the same way as in HomeOrderListAdapter, but without the category and online text.
 */
package com.example.peibei.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.Order;
import com.example.peibei.R;

import java.util.List;

public class MyBillListAdapter extends BaseQuickAdapter<Order.RecordsDTO, BaseViewHolder> {
    public MyBillListAdapter(List<Order.RecordsDTO> data) {
        super(R.layout.item_my_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order.RecordsDTO item) {
        ImageView iv_head=helper.getView(R.id.iv_head);
        Glide.with(getContext()).load(item.getImageUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        // The area text is the fixed prefix joined with getArea, so a null area appears as the
        // word null after the prefix.
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_address, "来自" + item.getArea())
                .setText(R.id.tv_dec, item.getOtherDesc());
        // getPrice must not be null. Splitting on a literal dot keeps the text before it, so
        // "45.00" shows "45" and "7.9" shows "7"; a price with no dot is shown unchanged.
        if (item.getPrice().contains(".")){
            helper.setText(R.id.tv_price,item.getPrice().split("\\.")[0]);
        }else {
            helper.setText(R.id.tv_price,item.getPrice());

        }

        //图片
        List<String> imgs=item.getImgs();
        LinearLayout ll_imgs=helper.getView(R.id.ll_imgs);
        ImageView iv_img_one=helper.getView(R.id.iv_img_one);
        ImageView iv_img_two=helper.getView(R.id.iv_img_two);
        ImageView iv_img_three=helper.getView(R.id.iv_img_three);
        // imgs must not be null. At most three images are loaded into fixed views. Every view is
        // cleared first, so a reused row shows none of another order's pictures.
        Glide.with(getContext()).clear(iv_img_one);
        Glide.with(getContext()).clear(iv_img_two);
        Glide.with(getContext()).clear(iv_img_three);
        // An empty list hides the picture strip. With a single picture, only the first view is
        // filled and the other two stay cleared.
        if (imgs.size()>0){
            ll_imgs.setVisibility(View.VISIBLE);
            if (imgs.get(0)!=null&&!imgs.get(0).equals("")){
                Glide.with(getContext()).load(imgs.get(0)).into(iv_img_one);
            }
            if (imgs.size()>1&&imgs.get(1)!=null&&!imgs.get(1).equals("")){
                Glide.with(getContext()).load(imgs.get(1)).into(iv_img_two);
            }

            if (imgs.size()>2&&imgs.get(2)!=null&&!imgs.get(2).equals("")){
                Glide.with(getContext()).load(imgs.get(2)).into(iv_img_three);
            }
        }else {
            ll_imgs.setVisibility(View.GONE);
        }

    }
}
