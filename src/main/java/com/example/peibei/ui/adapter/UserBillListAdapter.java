/*
 * Binds a user's bill records to rows showing a description, category, date and up to three
 * thumbnails. The category block is hidden when the category is empty, and the image strip is
 * hidden when the record has no images. Otherwise Glide fills the first three slots from the image
 * list.
 */
package com.example.peibei.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.Order;
import com.example.peibei.R;

import java.util.List;

public class UserBillListAdapter extends BaseQuickAdapter<Order.RecordsDTO, BaseViewHolder> {
    public UserBillListAdapter(@Nullable List<Order.RecordsDTO> data) {
        super(R.layout.item_user_bill, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Order.RecordsDTO item) {
        helper.setText(R.id.tv_dec, item.getOtherDesc())
                .setText(R.id.tv_cate, item.getCategory())
                .setText(R.id.tv_time, item.getDate());
        LinearLayout llCate = helper.getView(R.id.ll_cate);
        // TextUtils.isEmpty treats a null category and an empty one alike, so both hide the
        // category block.
        if (TextUtils.isEmpty(item.getCategory())) {
            llCate.setVisibility(View.GONE);
        } else {
            llCate.setVisibility(View.VISIBLE);
        }
        List<String> imgs = item.getImgs();
        LinearLayout llImgs = helper.getView(R.id.ll_imgs);
        ImageView ivImgOne = helper.getView(R.id.iv_img_one);
        ImageView ivImgTwo = helper.getView(R.id.iv_img_two);
        ImageView ivImgThree = helper.getView(R.id.iv_img_three);
        // At most the first three images are loaded, and further entries are ignored. A null or
        // empty entry leaves its slot empty: every slot is cleared first, so a reused row shows
        // nothing of the bill it showed before.
        Glide.with(getContext()).clear(ivImgOne);
        Glide.with(getContext()).clear(ivImgTwo);
        Glide.with(getContext()).clear(ivImgThree);
        // An empty list hides the whole strip; the list itself must not be null, since size() is
        // called on it.
        if (imgs.size() > 0) {
            llImgs.setVisibility(View.VISIBLE);
            if (imgs.get(0) != null && !imgs.get(0).equals("")) {
                Glide.with(getContext()).load(imgs.get(0)).into(ivImgOne);
            }
            // Each later slot checks the list size first. A list of one or two entries therefore
            // loads only that many images and leaves the remaining slots cleared.
            if (imgs.size() > 1 && imgs.get(1) != null && !imgs.get(1).equals("")) {
                Glide.with(getContext()).load(imgs.get(1)).into(ivImgTwo);
            }
            if (imgs.size() > 2 && imgs.get(2) != null && !imgs.get(2).equals("")) {
                Glide.with(getContext()).load(imgs.get(2)).into(ivImgThree);
            }
        } else {
            llImgs.setVisibility(View.GONE);
        }
    }
}
