/*
 * Binds one post per row: the author's round avatar, nickname, level icon and the post title, up
 * to three pictures, and a shortened post time. When status is anything other than "0", the row
 * also gets like and comment counts. The status string is fixed when the adapter is built and
 * decides for every row whether the like and comment views are updated. Avatars and pictures load
 * through Glide with the adapter's context.
 */
package com.example.peibei.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.Dynamic;
import com.belbenia.common.util.DateUtils;
import com.example.peibei.R;
import com.example.peibei.ui.utils.LevelImage;

import java.text.ParseException;
import java.util.List;

public class DynamicListAdapter extends BaseQuickAdapter<Dynamic.RecordsDTO, BaseViewHolder> {
    /**
     * Compared with "0" on every bind, so it must not be null.
     */
    String status;
    public DynamicListAdapter(List<Dynamic.RecordsDTO> data,String status) {
        super(R.layout.item_dynamic_list, data);
        this.status=status;
    }

    @Override
    protected void convert(BaseViewHolder helper, Dynamic.RecordsDTO item) {
        ImageView iv_head=helper.getView(R.id.iv_head);
        // The member must be non-null, because the avatar, nickname and level all come from it;
        // CircleCrop trims the avatar to a circle.
        Glide.with(getContext()).load(item.getMember().getImgUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        helper.setText(R.id.tv_name, item.getMember().getNickName()).setText(R.id.tv_dec, item.getTitle());

        ImageView iv_level=helper.getView(R.id.iv_level);

        LevelImage.setLevelImage(item.getMember().getServiceLevel(),iv_level);

        //图片
        List<Dynamic.RecordsDTO.ItemDTO> items=item.getItem();
        LinearLayout ll_imgs=helper.getView(R.id.ll_imgs);
        ImageView iv_img_one=helper.getView(R.id.iv_img_one);
        ImageView iv_img_two=helper.getView(R.id.iv_img_two_dynamic);
        ImageView iv_img_three=helper.getView(R.id.iv_img_three);

        ImageView zan=helper.getView(R.id.zan);
        ImageView comment=helper.getView(R.id.comment);


        TextView zan_tv=helper.getView(R.id.zan_tv);
        TextView com_tv=helper.getView(R.id.com_tv);


        TextView time=helper.getView(R.id.time);

        // Only the first three items are loaded, each into its own view, and any further items are
        // ignored. Every view is cleared first, so a recycled row shows none of the previous post's
        // pictures. The url itself must not be null, since equals is called on it.
        Glide.with(getContext()).clear(iv_img_one);
        Glide.with(getContext()).clear(iv_img_two);
        Glide.with(getContext()).clear(iv_img_three);
        // items must be non-null, and an empty list hides the whole picture strip. A null entry
        // leaves only its own view empty; later entries still load.
        if (items.size()>0){
            ll_imgs.setVisibility(View.VISIBLE);
            if (items.get(0)!=null&&!items.get(0).getUrl().equals("")){
                Glide.with(getContext()).load(items.get(0).getUrl()).into(iv_img_one);
            }
            if (items.size()>1&&items.get(1)!=null&&!items.get(1).getUrl().equals("")){
                Glide.with(getContext()).load(items.get(1).getUrl()).into(iv_img_two);
            }

            if (items.size()>2&&items.get(2)!=null&&!items.get(2).getUrl().equals("")){
                Glide.with(getContext()).load(items.get(2).getUrl()).into(iv_img_three);
            }
        }else {
            ll_imgs.setVisibility(View.GONE);
        }
        try {
            // The add time must match yyyy-MM-dd HH:mm and is shown as MM-dd HH:mm, so the year is
            // dropped while month, day, hour and minute are kept. On ParseException the trace is
            // printed and the time view keeps its earlier text.
            time.setText(DateUtils.dateFormat(DateUtils.dateParse(item.getAddTime(), "yyyy-MM-dd HH:mm"), "MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With status "0", none of the like and comment views below are touched, so they keep what
        // the layout or an earlier bind left in them.
        if (!status.equals("0")){

            // A follow count of zero shows the grey label with the zan_img icon; any other value,
            // such as 3, shows the number itself in #F76307 with the zan_yellow icon.
            if (item.getFollow()==0){
                zan.setImageResource(R.drawable.zan_img);
                zan_tv.setText("点赞");
                zan_tv.setTextColor(Color.parseColor("#ff6a6b6e"));
            }else {
                zan.setImageResource(R.drawable.zan_yellow);
                zan_tv.setText(String.valueOf(item.getFollow()));
                zan_tv.setTextColor(Color.parseColor("#F76307"));
            }

            // A zero comment count shows the "评论" label in grey with no icon.
            if (item.getComment()!=0){
                comment.setImageResource(R.drawable.com_yellow);
                com_tv.setText(String.valueOf(item.getComment()));
                com_tv.setTextColor(Color.parseColor("#F76307"));
            }else {
                comment.setImageDrawable(null);
                com_tv.setText("评论");
                com_tv.setTextColor(Color.parseColor("#ff6a6b6e"));
            }

        }
    }
}
