/*
 * Shows a fixed list of twelve occupation names, keeps exactly one of them chosen on tap, and
 * hands the chosen name back to the caller. The item listener updates both the list flags and the
 * job field; save() returns job in an Intent with result code 3 and closes. If nothing is tapped,
 * the default job, which matches the first entry, is returned.
 */
package com.example.peibei.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.Work;
import com.belbenia.common.core.WDActivity;
import com.example.peibei.R;
import com.example.peibei.ui.adapter.ChooseWorkAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择职业
 */
public class ChooseWordActivity extends WDActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_work;
    }

    @BindView(R.id.rv_cate)
    RecyclerView rv_cate;
    private ChooseWorkAdapter chooseWorkAdapter;
    /**
     * Starts equal to the first entry's name, so save() returns a value even when the user picks
     * nothing.
     */
    private String job = "计算机/互联网/通信";
    List<Work> works = new ArrayList<>();

    @Override
    protected void initView() {
        rv_cate.setLayoutManager(new LinearLayoutManager(this));
        chooseWorkAdapter = new ChooseWorkAdapter(works);
        rv_cate.setAdapter(chooseWorkAdapter);
        // The list is filled after the adapter is built, so notifyDataSetChanged is needed for the
        // rows to appear.
        addWorks();
        chooseWorkAdapter.notifyDataSetChanged();
        chooseWorkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Work work = works.get(position);
                // Tapping an already chosen row leaves it chosen and leaves job unchanged; there
                // is no way to clear the choice.
                if (!work.isChoosed()) {
                    work.setChoosed(true);
                    job = work.getName();
                }
                // Every other row is cleared, so at most one row is ever chosen after a tap.
                for (int i = 0; i < works.size(); i++) {
                    Work otherWork = works.get(i);
                    if (position != i) {
                        otherWork.setChoosed(false);
                    }

                }
                chooseWorkAdapter.notifyDataSetChanged();

            }
        });

    }

    private void addWorks() {
        works.add(new Work("计算机/互联网/通信"));
        works.add(new Work("生产/工艺/制造"));
        works.add(new Work("商业/服务业/个体经营"));
        works.add(new Work("金融/投资/银行/保险"));
        works.add(new Work("文化/广告/传媒"));
        works.add(new Work("娱乐/艺术/表演"));
        works.add(new Work("医疗/护理/制药"));
        works.add(new Work("教育/培训"));
        works.add(new Work("律师/法务"));
        works.add(new Work("公务员/事业单位"));
        works.add(new Work("学生/研究生"));
        works.add(new Work("其他"));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_next)
    public void save() {
        Intent intent = new Intent();
        intent.putExtra("job", job);
        // The caller reads the "job" extra under result code 3; the back button finishes without
        // setting any result.
        setResult(3, intent);
        finish();
    }

    @Override
    protected void destoryData() {

    }
}
