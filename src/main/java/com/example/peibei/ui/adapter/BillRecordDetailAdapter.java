/*
 * Binds one bill entry per row: an icon chosen by the entry's trade type, plus its tips text, pay
 * time and money string. BillRecordAdapter fills its list and refreshes it for each parent row.
 */
package com.example.peibei.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.BillRecord;
import com.example.peibei.R;

import java.util.List;

public class BillRecordDetailAdapter extends BaseQuickAdapter<BillRecord.RecordsDTO.ItemDTO, BaseViewHolder> {
    Context context;
    public BillRecordDetailAdapter(List<BillRecord.RecordsDTO.ItemDTO> data,Context context) {
        super(R.layout.item_bill_record_detail,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillRecord.RecordsDTO.ItemDTO item) {
        ImageView iv=helper.getView(R.id.iv_bill_head);
        int tradeType=item.getTradeType();
        // Trade type 0 gets bill_money and types 1 and 2 share bill_bank; every other value,
        // negative ones included, falls through to bill_order.
        switch (tradeType){
            case 0:
                iv.setBackgroundResource(R.mipmap.bill_money);//金额账单
                break;
            case 1:
            case 2:
                iv.setBackgroundResource(R.mipmap.bill_bank);
                break;
                default:
                    iv.setBackgroundResource(R.mipmap.bill_order);
                    break;
        }
        helper.setText(R.id.tv_type,item.getTips())
                .setText(R.id.pay_time, item.getPayTime())
                .setText(R.id.tv_money,item.getStrMoney());
    }
}
