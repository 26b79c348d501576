/*
 * Binds search result entries to the search list row. Each row shows the nickname, numeric id and
 * follower count, a level icon that LevelImage chooses from the service level, and one of two
 * follow layouts picked by isFollow.
 */
package com.example.peibei.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.SearchResult;
import com.example.peibei.R;
import com.example.peibei.ui.utils.LevelImage;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<SearchResult.DataDTO.ResultDTO, BaseViewHolder> {
    public RecommendAdapter(@Nullable List<SearchResult.DataDTO.ResultDTO> data) {
        super(R.layout.item_search_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchResult.DataDTO.ResultDTO item) {
        // The numbers are appended to an empty string so setText receives text rather than an int,
        // which would be read as a string resource id.
        helper.setText(R.id.tv_name, item.getNickName()).setText(R.id.tv_id, item.getAutoId() + "")
                .setText(R.id.tv_follows, item.getFollower() + "");
        ImageView ivLevel = helper.getView(R.id.iv_level);
        LevelImage.setLevelImage(item.getServiceLevel(), ivLevel);
        LinearLayout llNoFollow = helper.getView(R.id.ll_no_follow);
        LinearLayout llFollowed = helper.getView(R.id.ll_followed);
        // Both layouts are set on every bind because rows are recycled, so exactly one of them is
        // visible for each entry.
        if (item.isFollow()) {
            llNoFollow.setVisibility(View.VISIBLE);
            llFollowed.setVisibility(View.GONE);
        } else {
            llNoFollow.setVisibility(View.GONE);
            llFollowed.setVisibility(View.VISIBLE);
        }
    }
}
