/*
 * Shows a vertical list of system messages and closes when the back button is tapped. getLayoutId
 * and initView are hooks for the WDActivity base. initView attaches a linear RecyclerView to an
 * adapter built over the list field, then appends seven fixed messages.
 */
package com.example.peibei.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.bean.SystemMessage;
import com.belbenia.common.core.WDActivity;
import com.example.peibei.R;
import com.example.peibei.ui.adapter.SystemMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends WDActivity {

    @BindView(R.id.rv_message)
    RecyclerView rv_message;
    private SystemMessageAdapter systemMessageAdapter;
    /**
     * Given to the adapter when it is built. Entries are added through the adapter's addData, not
     * to this list directly.
     */
    private List<SystemMessage> list= new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initView() {

        // The RecyclerView needs a layout manager before it can lay out any rows. This one stacks
        // them vertically.
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        systemMessageAdapter = new SystemMessageAdapter(list);
        rv_message.setAdapter(systemMessageAdapter);

        // Seven fixed entries follow, alternating between two texts, and each has an empty first
        // argument.
        systemMessageAdapter.addData(new SystemMessage("","监考老师接待来访世纪大劫案发"));
        systemMessageAdapter.addData(new SystemMessage("","手动阀爱的色放三大方法打发打发打发打发所发生的是打发发达"));
        systemMessageAdapter.addData(new SystemMessage("","监考老师接待来访世纪大劫案发"));
        systemMessageAdapter.addData(new SystemMessage("","手动阀爱的色放三大方法打发打发打发打发所发生的是打发发达"));
        systemMessageAdapter.addData(new SystemMessage("","监考老师接待来访世纪大劫案发"));
        systemMessageAdapter.addData(new SystemMessage("","手动阀爱的色放三大方法打发打发打发打发所发生的是打发发达"));
        systemMessageAdapter.addData(new SystemMessage("","监考老师接待来访世纪大劫案发"));
        // One full refresh after all the additions redraws the list in a single pass.
        systemMessageAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @Override
    protected void destoryData() {

    }
}
