/*
 * Subclasses supply only the layout id, the view setup and the cleanup, and the lifecycle calls
 * them in a fixed order. The ButterKnife binding is held from onCreate until onDestroy. The intent
 * helpers start another activity from this one; the second copies a Bundle into the Intent as
 * extras.
 */
package com.belbenia.common.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：setContentView(getLayoutId())，绑定控件后initView，销毁时destoryData
 */
public abstract class WDActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView, because ButterKnife looks fields up in the
        // inflated layout. initView runs after binding so it can use those fields.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void destoryData();

    public void intent(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void intent(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryData();
        // Unbinding comes last, so destoryData can still reach the bound views.
        unbinder.unbind();
    }
}
