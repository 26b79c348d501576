/*
 * Binds evaluation texts and passes each text view and its container to LevelImage.setEvaluate
 * together with a level value.
 */
package com.example.peibei.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbenia.common.bean.Evaluate;
import com.example.peibei.R;
import com.example.peibei.ui.utils.LevelImage;

import java.util.List;
import java.util.Random;

public class EvaluateAdapter extends BaseQuickAdapter<Evaluate, BaseViewHolder> {

    Context context;
    public EvaluateAdapter(List<Evaluate> data,Context context) {
        super(R.layout.item_evaluate, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        helper.setText(R.id.tv_name, item.getEvaluate());

        // A new Random is made on every bind, so the level is a value from 0 to 4 that can change
        // each time the same row is rebound.
        Random r=new Random();
        LevelImage.setEvaluate((TextView)helper.getView(R.id.tv_name),(LinearLayout) helper.getView(R.id.ll_evaluate),r.nextInt(5),context);
    }
}
