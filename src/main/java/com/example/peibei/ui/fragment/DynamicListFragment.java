package com.example.peibei.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.Dynamic;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDFragment;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.DynamicPresenter;
import com.example.peibei.service.presenter.FollowPresenter;
import com.example.peibei.service.presenter.GiveUpPresenter;
import com.example.peibei.ui.activity.DynamicDetailActivity;
import com.example.peibei.ui.activity.PersonalInfoActivity;
import com.example.peibei.ui.adapter.DynamicListAdapter;
import com.example.peibei.ui.weight.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the feed, tied to a single category id.
 */
public class DynamicListFragment extends WDFragment {

    @BindView(R.id.rv_order_list)
    EmptyRecyclerView orderList;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    List<Dynamic.RecordsDTO> dynamics;
    private String token;
    private SPUtils spUtils;
    private GiveUpPresenter giveUpPresenter;
    private DynamicPresenter dynamicPresenter;
    private int updatePosition;
    private DynamicListAdapter dynamicListAdapter;
    private FollowPresenter followPresenter;
    /**
     * Starts empty and is replaced in initView by the value stored in the fragment arguments.
     */
    String categoryId = "";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public DynamicListFragment() {
    }

    /**
     * The category is also saved in the arguments. Android recreates fragments through the
     * no-argument constructor, so only the arguments survive, which is why initView reads it from
     * there.
     */
    public DynamicListFragment(String categoryId) {
        this.categoryId = categoryId;
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        setArguments(bundle);
    }
    @Override
    protected void initView() {
        categoryId = getArguments().getString("categoryId");
        dynamics = new ArrayList<>();
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamicListAdapter = new DynamicListAdapter(dynamics,"1");
        orderList.setAdapter(dynamicListAdapter);
        orderList.setEmptyView(empty_view);
        // The token comes from the "token" preferences file and is sent as "Bearer " plus the
        // token with every request.
        spUtils = new SPUtils(getActivity(),"token");
        token= spUtils.getString("token");
        dynamicPresenter = new DynamicPresenter(new OrderCall());
        followPresenter = new FollowPresenter(new FollowCall());
        // The first argument is true for a refresh and false for load-more; both paths pass the
        // same category and token.
        dynamicPresenter.reqeust(true,"1","",categoryId,"Bearer "+token);

        // The like request reports back to a FollowCall, which toggles the row recorded in
        // updatePosition.
        giveUpPresenter = new GiveUpPresenter(new FollowCall());
        onRefreshStart();
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshStart());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreStart());
        dynamicListAdapter.addChildClickViewIds(R.id.zan_ly,R.id.iv_head);
        dynamicListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.zan_ly){
                    // The tapped row is remembered here because FollowCall receives no position.
                    // If a second like is tapped before the first reply arrives, the reply toggles
                    // the later row.
                    updatePosition = position;
                    Dynamic.RecordsDTO recordsDTO = (Dynamic.RecordsDTO) adapter.getData().get(position);
                    int follow = recordsDTO.getFollow();
                    long id = recordsDTO.getId();
                    // The record's current follow value and its id are sent. The local flag
                    // changes only after the request succeeds.
                    giveUpPresenter.reqeust(follow,"Bearer "+token,""+id);
                }else if (view.getId() == R.id.iv_head){
                    Dynamic.RecordsDTO recordsDTO = (Dynamic.RecordsDTO) adapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("mid",""+recordsDTO.getMember().getMid());
                    intent(PersonalInfoActivity.class,bundle);
                }
            }
        });
        dynamicListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Dynamic.RecordsDTO dynamic = (Dynamic.RecordsDTO)adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic",dynamic);
                bundle.putString("status","1");
                intent(DynamicDetailActivity.class,bundle);
            }
        });
    }
    /**
     * If a load is still running, the spinner is closed and no second request is started.
     */
    public void onRefreshStart() {
        if (dynamicPresenter.isRunning()) {
            refreshLayout.finishRefresh();
            return;
        }
        dynamicPresenter.reqeust(true,"1","",categoryId,"Bearer "+token);
    }

    /**
     * Same guard as refresh; false asks the presenter for the next page instead of page 1.
     */
    public void onLoadMoreStart() {
        if (dynamicPresenter.isRunning()) {
            refreshLayout.finishLoadMore();
            return;
        }
        dynamicPresenter.reqeust(false,"1","",categoryId,"Bearer "+token);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    public String getPageName() {
        return "动态列表fragment";
    }

    class FollowCall implements DataCall<Dynamic> {

        @Override
        public void success(Dynamic data, Object... args) {
            // Flips the flag: 0 becomes 1, and any other value becomes 0. notifyItemChanged then
            // redraws only that row.
            Dynamic.RecordsDTO recordsDTO = dynamicListAdapter.getData().get(updatePosition);
            if (recordsDTO.getFollow() == 0){
                recordsDTO.setFollow(1);
            }else {
                recordsDTO.setFollow(0);
            }
            dynamicListAdapter.notifyItemChanged(updatePosition);

        }

        @Override
        public void fail(ApiException e, Object... args) {
            // A failed like leaves the follow flag unchanged and only stops the refresh and
            // load-more indicators.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    class OrderCall implements DataCall<Dynamic> {

        @Override
        public void success(Dynamic data, Object... args) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Page 1 means a refresh, so old records are dropped before new ones are added. For
            // example, a refresh returning 10 records leaves 10, and a following load-more of 10
            // leaves 20.
            if (dynamicPresenter.getPage() == 1){
                dynamics.clear();
            }

            // Appends to dynamics, the list handed to the adapter in initView, then redraws the
            // whole list.
            dynamics.addAll(data.getRecords());
            dynamicListAdapter.notifyDataSetChanged();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
