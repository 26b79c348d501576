/*
 * Binds each system message to a row that shows only its content text; the adapter keeps no state
 * of its own beyond the list handed to BaseQuickAdapter.
 */
package com.example.peibei.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.SystemMessage;
import com.example.peibei.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessage, BaseViewHolder> {
    public SystemMessageAdapter(@Nullable List<SystemMessage> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SystemMessage item) {
        helper.setText(R.id.tv_content,item.getContent());
    }
}
