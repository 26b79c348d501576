/*
 * Binds one row per dated bill record, and each row holds a nested list of that record's entries.
 * For each bound record, convert builds a new BillRecordDetailAdapter over a new list filled with
 * the record's entries, so a reused row never keeps the previous record's entries. A tap on a
 * nested entry is passed to OnDetailClickListener with the entry's position and id. The listener
 * field is read at tap time, so it can be set before or after rows are bound.
 */
package com.example.peibei.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.BillRecord;
import com.example.peibei.R;

import java.util.ArrayList;
import java.util.List;

public class BillRecordAdapter extends  BaseQuickAdapter<BillRecord.RecordsDTO, BaseViewHolder>{

    Context context;
    /**
     * Replaced on every bind, so it only ever holds the entries of the record bound last.
     */
    List<BillRecord.RecordsDTO.ItemDTO>list;

    private OnDetailClickListener listener;

    public BillRecordAdapter(List<BillRecord.RecordsDTO> data,Context context) {
        super(R.layout.item_bill_record,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillRecord.RecordsDTO item) {
        list=new ArrayList<>();

        helper.setText(R.id.tv_time,item.getDate());
        RecyclerView rv=helper.getView(R.id.rv_bill_detail);
        rv.setLayoutManager(new LinearLayoutManager(context));
        BillRecordDetailAdapter detailAdapter=new BillRecordDetailAdapter(list,context);
        rv.setAdapter(detailAdapter);

        // The nested list holds the same entries in the same order as item.getItem(), which is why
        // the click handler can index item.getItem() with the nested adapter's position.
        list.addAll(item.getItem());
        detailAdapter.notifyDataSetChanged();

        detailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The value passed on is the entry id from the bound record's items at the tapped
                // position, sent as a string in the parameter named id.
                if (listener!=null)
                listener.onClick(position, item.getItem().get(position).getId()+"");

            }
        });
    }

    public void setOnDetailClickListener(OnDetailClickListener listener){
        this.listener=listener;
    }

    public interface OnDetailClickListener{
        void  onClick(int position,String id);
    }
}
