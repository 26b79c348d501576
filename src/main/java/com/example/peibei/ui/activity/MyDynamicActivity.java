/*
 * Shows the signed-in user's own dynamic posts in a vertical list with an empty placeholder, and
 * opens a detail page when a post is tapped. initView connects the list and adapter to a shared
 * list and reads the token and mid from the "token" preferences store. It then asks
 * MyDynamicPresenter for the first page. The presenter answers through OrderCall, which replaces
 * the adapter's data. OrderCall posts a refresh result on the EventBus whether the request
 * succeeds or fails.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.bean.Dynamic;
import com.belbenia.common.bean.RefreshResult;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.MyDynamicPresenter;
import com.example.peibei.ui.adapter.DynamicListAdapter;
import com.example.peibei.ui.weight.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的动态
 */
public class MyDynamicActivity extends WDActivity {
    @BindView(R.id.rv_dynamic_list)
    EmptyRecyclerView rv_dynamic_list;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    private String token;
    private MyDynamicPresenter dynamicPresenter;
    private DynamicListAdapter dynamicListAdapter;
    /**
     * Backing list given to the adapter when it is created; OrderCall clears it whenever the
     * presenter reports page 1.
     */
    List<Dynamic.RecordsDTO> dynamics;

    private SPUtils spUtils;
    @Override
    protected void initView() {
        dynamics = new ArrayList<>();
        rv_dynamic_list.setLayoutManager(new LinearLayoutManager(this));
        dynamicListAdapter = new DynamicListAdapter(dynamics,"0");
        rv_dynamic_list.setAdapter(dynamicListAdapter);
        rv_dynamic_list.setEmptyView(empty_view);
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        // mid + "" below turns this stored long into its decimal text, so 42 is sent as "42".
        long mid = spUtils.getLong("mid");
        dynamicPresenter = new MyDynamicPresenter(new OrderCall());
        // The authorization value is "Bearer " followed by the stored token; the answer arrives
        // later in OrderCall, not as a return value.
        dynamicPresenter.reqeust(true, mid + "", "Bearer " + token);

        // Each tap reads the post at position i from the adapter's current data, so it reflects
        // the records from the last success. It passes that post as a serializable extra, with
        // status "0", to DynamicDetailActivity.
        dynamicListAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Dynamic.RecordsDTO dynamic = (Dynamic.RecordsDTO) baseQuickAdapter.getData().get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("dynamic", dynamic);
            bundle.putString("status","0");
            intent(DynamicDetailActivity.class, bundle);
        });
    }

    @Override
    protected void destoryData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }


    class OrderCall implements DataCall<Dynamic> {
        @Override
        public void success(Dynamic data, Object... args) {
            // The refresh result is posted before the data is touched, and fail posts the same
            // result, so listeners learn that the request ended either way.
            EventBus.getDefault().post(RefreshResult.getInstance(true, true));
            if (dynamicPresenter.getPage() == 1) {
                dynamics.clear();
            }
            // setNewInstance gives the adapter the response records as its data, and
            // notifyDataSetChanged then redraws the list.
            dynamicListAdapter.setNewInstance(data.getRecords());
            dynamicListAdapter.notifyDataSetChanged();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
            EventBus.getDefault().post(RefreshResult.getInstance(true, true));
        }
    }
}
