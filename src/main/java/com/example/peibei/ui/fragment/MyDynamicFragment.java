/*
 * Shows the posts (Dynamic records) for the user id passed in the arguments and opens a detail
 * screen when one is tapped. initView reads the id and a stored token, builds the list and its
 * adapter, and asks MyDynamicPresenter for data with a Bearer header. Results arrive in
 * OrderCall.success, which gives the returned records to the adapter. The fragment must be created
 * through the String constructor, or be given a "mid" argument some other way, before initView
 * runs.
 */
package com.example.peibei.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.Dynamic;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDFragment;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.MyDynamicPresenter;
import com.example.peibei.ui.activity.DynamicDetailActivity;
import com.example.peibei.ui.adapter.DynamicListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发的单页面
 */
public class MyDynamicFragment extends WDFragment {
    /**
     * Initial backing list for the adapter; success empties it on page 1.
     */
    List<Dynamic.RecordsDTO> dynamics;
    @BindView(R.id.order_list)
    RecyclerView order_list;
    private DynamicListAdapter dynamicListAdapter;
    private MyDynamicPresenter dynamicPresenter;
    private String mid;
    private String token;
    private SPUtils spUtils;
    @Override
    protected void initView() {
        // getArguments() is null when the empty constructor was used without setArguments, so this
        // line depends on the bundle set by the String constructor.
        mid = getArguments().getString("mid");
        spUtils = new SPUtils(getActivity(), "token");
        // The token comes from the preferences store named "token" and is sent below as "Bearer "
        // followed by the token.
        token = spUtils.getString("token");
        dynamics = new ArrayList<>();
        order_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The "0" is passed to the adapter unchanged; the same literal is put into the detail
        // bundle as "status".
        dynamicListAdapter = new DynamicListAdapter(dynamics,"0");
        order_list.setAdapter(dynamicListAdapter);
        dynamicPresenter = new MyDynamicPresenter(new OrderCall());
        dynamicPresenter.reqeust(true, mid,"Bearer " + token);
        dynamicListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Items are read back from the adapter's current data, which after success is the
                // returned records list.
                Dynamic.RecordsDTO dynamic = (Dynamic.RecordsDTO) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The whole record travels to the detail screen as a Serializable extra under
                // "dynamic".
                bundle.putSerializable("dynamic",dynamic);
                bundle.putString("status", "0");
                intent(DynamicDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Android recreates fragments through this empty constructor and restores the saved arguments,
     * so mid must also live in the bundle.
     */
    public MyDynamicFragment() {
    }

    /**
     * Stores mid in the arguments bundle as well as the field; initView reads it back from the
     * bundle, so it survives recreation.
     */
    public MyDynamicFragment(String mid) {
        this.mid = mid;
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_send_bill;
    }

    @Override
    public String getPageName() {
        return "我发的单fragment";
    }

    class OrderCall implements DataCall<Dynamic> {

        @Override
        public void success(Dynamic data, Object... args) {
            // Page 1 means a fresh load, so the old items are dropped before the new ones are
            // shown.
            if (dynamicPresenter.getPage() == 1) {
                dynamics.clear();
            }
            // setNewInstance makes the returned records list the adapter's data in place of the
            // previous list.
            dynamicListAdapter.setNewInstance(data.getRecords());
            dynamicListAdapter.notifyDataSetChanged();
            // Sets the listener again with the same behaviour, replacing the one set in initView.
            dynamicListAdapter.setOnItemClickListener((adapter, view, position) -> {
                Dynamic.RecordsDTO dynamic = (Dynamic.RecordsDTO) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic", dynamic);
                bundle.putString("status", "0");
                intent(DynamicDetailActivity.class, bundle);
            });
        }

        /**
         * A failed request leaves the list as it was.
         */
        @Override
        public void fail(ApiException e, Object... args) {

        }
    }
}
