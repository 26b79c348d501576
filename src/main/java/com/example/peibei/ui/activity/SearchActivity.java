/*
 * Shows a search screen with two user lists, search results and recommendations, that are both
 * filled from one SearchPresenter response. From either list the user can follow or unfollow a
 * row, or open that user's profile. initView builds both adapters and requests a first list with a
 * fixed keyword; after that, every text edit and every tap on tv_cancel resends the current query.
 * A follow tap records which row of which list was tapped and sends the opposite of that row's
 * follow state through FollowPresenter. FollowCall then uses the recorded position to flip that
 * one row on success.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbenia.common.bean.Dynamic;
import com.belbenia.common.bean.RefreshResult;
import com.belbenia.common.bean.SearchResult;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.FollowPresenter;
import com.example.peibei.service.presenter.SearchPresenter;
import com.example.peibei.ui.adapter.RecommendAdapter;
import com.example.peibei.ui.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends WDActivity {

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.rv_search_list)
    RecyclerView rv_search_list;

    @BindView(R.id.rv_hot_list)
    RecyclerView rv_hot_list;

    private SearchAdapter searchAdapter;

    private RecommendAdapter recommendAdapter;

    /**
     * Initial backing lists only: each SearchCall success swaps in the lists from the response
     * through setNewInstance, so later reads go through each adapter's getData().
     */
    private List<SearchResult.DataDTO.ResultDTO> searchList;

    private List<SearchResult.DataDTO.ResultDTO> recommendList;

    private SPUtils spUtils;

    private SearchPresenter searchPresenter;

    /**
     * Read once in initView and sent with a "Bearer " prefix on every follow request, so a token
     * saved later is not seen by this screen.
     */
    private String token;

    private FollowPresenter followPresenter;

    /**
     * Position of the row whose follow button was last tapped; -1 when it was tapped in the search
     * results, whose row is updatePositionResult. FollowCall reads them on success to update that row.
     */
    private int updatePositionRecommend;

    private int updatePositionResult;


    @Override
    protected void initView() {


        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        searchList = new ArrayList<>();
        recommendList = new ArrayList<>();
        searchPresenter = new SearchPresenter(new SearchCall());
        searchAdapter = new SearchAdapter(searchList);
        rv_search_list.setLayoutManager(new LinearLayoutManager(this));
        rv_search_list.setAdapter(searchAdapter);

        recommendAdapter = new RecommendAdapter(recommendList);
        rv_hot_list.setLayoutManager(new LinearLayoutManager(this));
        rv_hot_list.setAdapter(recommendAdapter);

        // The first request uses a fixed keyword and an empty second argument, so both lists have
        // content before the user types.
        searchPresenter.reqeustList("推荐", "");

        followPresenter = new FollowPresenter(new FollowCall());

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchContent = s.toString().trim();
                // Empty or whitespace-only text sends nothing and leaves both lists showing the
                // last results; any other edit, even one character, sends a new request.
                if (searchContent.equals("")) {
                    //不请求
                } else {
                    searchPresenter.reqeustList(searchContent, "");
                }
            }
        });

        // Both button ids must be registered, or the child click listener below never fires for
        // them.
        searchAdapter.addChildClickViewIds(R.id.ll_no_follow, R.id.ll_followed);
        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Both buttons lead to the same request, whose direction comes from the row's isFollow
            // value and not from which button was tapped.
            if (view.getId() == R.id.ll_no_follow || view.getId() == R.id.ll_followed) {
                this.updatePositionResult = position;
                this.updatePositionRecommend = -1;
                SearchResult.DataDTO.ResultDTO resultDTO = (SearchResult.DataDTO.ResultDTO) adapter.getData().get(position);
                int followFlag;
                if (resultDTO.isFollow()) {
                    //已经关注，提交0;
                    followFlag = 0;
                } else {
                    //没有关注，提交1
                    followFlag = 1;
                }
                long mid = resultDTO.getId();
                // For example, tapping a followed row whose id is 42 sends reqeust(0, "Bearer " +
                // token, "42").
                followPresenter.reqeust(followFlag, "Bearer " + token, "" + mid);
            }
        });

        recommendAdapter.addChildClickViewIds(R.id.ll_no_follow, R.id.ll_followed);
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_no_follow || view.getId() == R.id.ll_followed) {
                // updatePositionResult is left unchanged here, because FollowCall ignores it
                // whenever updatePositionRecommend is 0 or more.
                this.updatePositionRecommend = position;
                SearchResult.DataDTO.ResultDTO resultDTO = (SearchResult.DataDTO.ResultDTO) adapter.getData().get(position);
                int followFlag;
                if (resultDTO.isFollow()) {
                    //已经关注，提交0;
                    followFlag = 0;
                } else {
                    //没有关注，提交1
                    followFlag = 1;
                }
                long mid = resultDTO.getId();
                followPresenter.reqeust(followFlag, "Bearer " + token, "" + mid);
            }
        });

        // Tapping the row itself, rather than a follow button, opens the profile screen with the
        // row id passed as the string extra "mid".
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResult.DataDTO.ResultDTO resultDTO = (SearchResult.DataDTO.ResultDTO) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("mid", resultDTO.getId() + "");
            intent(PersonalInfoActivity.class, bundle);
        });

        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResult.DataDTO.ResultDTO resultDTO = (SearchResult.DataDTO.ResultDTO) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("mid", resultDTO.getId() + "");
            intent(PersonalInfoActivity.class, bundle);
        });

        // This re-runs the search with the current trimmed text under the same empty-text rule as
        // the watcher; it neither clears the field nor closes the screen.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchContent = et_search.getText().toString().trim();
                if (searchContent.equals("")) {
                    //不请求
                } else {
                    searchPresenter.reqeustList(searchContent, "");
                }
            }
        });
    }

    class SearchCall implements DataCall<SearchResult> {

        @Override
        public void success(SearchResult searchResult, Object... args) {
            // Every response replaces both adapters, so a typed search also refreshes the
            // recommendation list.
            searchAdapter.setNewInstance(searchResult.getData().getResult());
            recommendAdapter.setNewInstance(searchResult.getData().getRecommend());

        }

        /**
         * On failure both lists keep their previous content.
         */
        @Override
        public void fail(ApiException apiException, Object... args) {

        }
    }

    class FollowCall implements DataCall<Dynamic> {

        @Override
        public void success(Dynamic dynamic, Object... args) {
            // Flips the local follow flag instead of reloading, then redraws only the row that was
            // tapped, in the list it was tapped in.
            BaseQuickAdapter<SearchResult.DataDTO.ResultDTO, ?> adapter = updatePositionRecommend < 0 ? searchAdapter : recommendAdapter;
            int position = updatePositionRecommend < 0 ? updatePositionResult : updatePositionRecommend;
            SearchResult.DataDTO.ResultDTO resultDTO = adapter.getData().get(position);
            resultDTO.setFollow(!resultDTO.isFollow());
            adapter.notifyItemChanged(position);
        }

        @Override
        public void fail(ApiException apiException, Object... args) {
            // On failure the row's follow flag is not flipped, and a RefreshResult event is posted
            // on the default EventBus for any subscriber.
            EventBus.getDefault().post(RefreshResult.getInstance(true, true));
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * No presenter or view state is released here.
     */
    @Override
    protected void destoryData() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that SearchActivity_ViewBinding looks up, or its
        // findRequired calls throw.
        return R.layout.activity_search;
    }


}
