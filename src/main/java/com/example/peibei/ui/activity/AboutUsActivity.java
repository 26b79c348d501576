/*
 * Static page whose only action is the back arrow, which closes it.
 */
package com.example.peibei.ui.activity;

import com.belbenia.common.core.WDActivity;
import com.example.peibei.R;

/**
 * 关于我们
 */
public class AboutUsActivity extends WDActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    /**
     * Nothing to release: the only listener is on this page's own view.
     */
    @Override
    protected void destoryData() {

    }
}
