/*
 * Pages of bill records load through BillRecordPresenter, and one entry's detail loads through
 * BillRecordDetailPresenter. Refresh and load-more both end in the same RecordCall. It clears the
 * list when the presenter reports page 1 and otherwise appends, merging a date group that is split
 * across pages. The adapter and this activity share the records list, so every change is followed
 * by notifyDataSetChanged.
 */
package com.example.peibei.ui.activity;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belbenia.common.bean.BillRecord;
import com.belbenia.common.bean.BillRecordDetail;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.BillRecordDetailPresenter;
import com.example.peibei.service.presenter.BillRecordPresenter;
import com.example.peibei.ui.adapter.BillRecordAdapter;
import com.example.peibei.ui.weight.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单记录：按日期分组，下拉刷新、上拉加载更多，点一条显示详情
 */
public class BillRecordActivity extends WDActivity {

    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView rv_bill_record;
    LinearLayout empty_view;

    private String token;
    private BillRecordPresenter billRecordPresenter;
    private BillRecordDetailPresenter billRecordDetailPresenter;
    private BillRecordAdapter billRecordAdapter;
    /**
     * Owned by this activity and shown by the adapter, which holds this same list object.
     */
    List<BillRecord.RecordsDTO> records;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_record;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        rv_bill_record = findViewById(R.id.rv_bill_record);
        empty_view = findViewById(R.id.empty_view);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // Read once, so a token changed later is not picked up until the page is reopened.
        token = new SPUtils(this, "token").getString("token");
        records = new ArrayList<>();
        rv_bill_record.setLayoutManager(new LinearLayoutManager(this));
        billRecordAdapter = new BillRecordAdapter(records, this);
        rv_bill_record.setAdapter(billRecordAdapter);
        rv_bill_record.setEmptyView(empty_view);

        billRecordPresenter = new BillRecordPresenter(new RecordCall());
        billRecordDetailPresenter = new BillRecordDetailPresenter(new DetailCall());
        // The adapter hands over the entry id as text.
        billRecordAdapter.setOnDetailClickListener((position, id) ->
                billRecordDetailPresenter.reqeust("Bearer " + token, id));

        refreshLayout.setOnRefreshListener(layout -> onRefreshStart());
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMoreStart());
        // The first page loads right away, without a pull gesture.
        onRefreshStart();
    }

    private void onRefreshStart() {
        // While a request is in flight, a new gesture only ends its own spinner, so two page
        // requests never overlap.
        if (billRecordPresenter.isRunning()) {
            refreshLayout.finishRefresh();
        } else {
            // true (refresh) or false (load more) reaches BillRecordPresenter's getModel as
            // args[0], ahead of the header.
            billRecordPresenter.reqeust(true, "Bearer " + token);
        }
    }

    private void onLoadMoreStart() {
        if (billRecordPresenter.isRunning()) {
            refreshLayout.finishLoadMore();
        } else {
            billRecordPresenter.reqeust(false, "Bearer " + token);
        }
    }

    @Override
    protected void destoryData() {

    }

    class RecordCall implements DataCall<BillRecord> {
        @Override
        public void success(BillRecord data, Object... args) {
            // Both indicators are ended because this single callback serves refresh and load-more
            // alike.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Page 1 replaces the list; later pages add to it.
            if (billRecordPresenter.getPage() == 1) {
                records.clear();
            }
            // A null records list changes nothing, but the adapter is still notified.
            if (data.getRecords() != null) {
                for (BillRecord.RecordsDTO record : data.getRecords()) {
                    // A day cut by the page boundary continues in the group already shown.
                    BillRecord.RecordsDTO last = records.isEmpty() ? null : records.get(records.size() - 1);
                    // For example, page 1 ends with day D holding 3 items and page 2 starts with
                    // day D holding 2, which gives one group of 5. A record with a null date
                    // always starts a new group. The shown group's item list must be non-null for
                    // addAll.
                    if (last != null && last.getDate() != null && last.getDate().equals(record.getDate())) {
                        last.getItem().addAll(record.getItem());
                    } else {
                        records.add(record);
                    }
                }
            }
            billRecordAdapter.notifyDataSetChanged();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // The list keeps what it had; only a toast explains the failure.
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

    class DetailCall implements DataCall<BillRecordDetail> {
        @Override
        public void success(BillRecordDetail data, Object... args) {
            // Null text fields show as empty, while money, fee and balance are joined by plain
            // string concatenation.
            String message = "名称：" + (data.getName() == null ? "" : data.getName())
                    + "\n金额：" + data.getMoney()
                    + "\n手续费：" + data.getFee()
                    + "\n余额：" + data.getBalance()
                    + "\n说明：" + (data.getTips() == null ? "" : data.getTips())
                    + "\n时间：" + (data.getPayTime() == null ? "" : data.getPayTime())
                    + "\n单号：" + (data.getTradeNo() == null ? "" : data.getTradeNo());
            // The confirm button has a null listener, so it just closes the dialog.
            new AlertDialog.Builder(BillRecordActivity.this)
                    .setTitle("账单详情")
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                    .show();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // No dialog opens on failure; the toast shows the server message or the fixed network
            // message.
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
}
