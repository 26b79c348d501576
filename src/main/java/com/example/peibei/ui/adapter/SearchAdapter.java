/*
 * Binds search result entries to the same row layout as the recommend list, filling in the
 * nickname, id, follower count and level icon. It leaves the follow layouts as the layout file
 * defines them.
 */
package com.example.peibei.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.SearchResult;
import com.example.peibei.R;
import com.example.peibei.ui.utils.LevelImage;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchResult.DataDTO.ResultDTO, BaseViewHolder> {
    public SearchAdapter(@Nullable List<SearchResult.DataDTO.ResultDTO> data) {
        super(R.layout.item_search_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchResult.DataDTO.ResultDTO item) {
        // The id and follower count are turned into strings before setText so they show as text,
        // not as resource ids.
        helper.setText(R.id.tv_name, item.getNickName()).setText(R.id.tv_id, item.getAutoId() + "")
                .setText(R.id.tv_follows, item.getFollower() + "");
        ImageView ivLevel = helper.getView(R.id.iv_level);
        LevelImage.setLevelImage(item.getServiceLevel(), ivLevel);
    }
}
