/*
 * Shows the notice settings layout with no data of its own; the back icon closes the screen.
 */
package com.example.peibei.ui.activity;

import butterknife.OnClick;

import com.belbenia.common.core.WDActivity;
import com.example.peibei.R;

public class NoticeSettingActivity extends WDActivity {

    @Override
    protected void initView() {

    }

    /**
     * Bound through Butter Knife to the iv_back view in activity_notice_setting.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void destoryData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_setting;
    }
}
