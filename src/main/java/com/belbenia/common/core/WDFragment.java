/*
 * Base fragment: subclasses give the layout id, the view setup and a page name. The ButterKnife
 * binding lives from onCreateView to onDestroyView. The intent helpers start activities from the
 * host activity.
 */
package com.belbenia.common.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：填充getLayoutId()，绑定控件后initView
 */
public abstract class WDFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false because the fragment manager attaches the returned view to container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public abstract String getPageName();

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void intent(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void intent(Class clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view rather than in onDestroy, because a fragment can outlive its view
        // and later get a new one.
        unbinder.unbind();
    }
}
