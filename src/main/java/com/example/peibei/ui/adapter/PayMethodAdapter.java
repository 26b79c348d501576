/*
 * Binds payment options as a name and an icon. The option's image resource is set as the icon
 * view's background, and the check mark shows only while the option's check flag is set.
 */
package com.example.peibei.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.peibei.R;
import com.example.peibei.bean.PayMethod;

import java.util.List;

public class PayMethodAdapter extends BaseQuickAdapter<PayMethod, BaseViewHolder> {
    //选中的item
    private int mSelectedItem = 0;
    public PayMethodAdapter(List<PayMethod> data) {
        super(R.layout.item_pay_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethod item) {
        helper.setText(R.id.tv_pay_name, item.getName());
        // getImage must return a drawable resource id, because it is passed straight to
        // setBackgroundResource.
        helper.setBackgroundResource(R.id.iv_pay, item.getImage());

        ImageView iv_check=helper.getView(R.id.checkbox);
        iv_check.setVisibility(item.isCheck()?View.VISIBLE:View.GONE);
    }
}
