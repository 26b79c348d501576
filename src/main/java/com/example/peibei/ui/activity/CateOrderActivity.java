/*
 * Shows the orders of one category, whose title and id arrive as the intent extras "caption" and
 * "id". The list is loaded through CateOrderPresenter, and the sort, gender and price filters are
 * kept in fields that every request sends. Three dropdown bars each open a full-width popup, and
 * picking an entry sets one filter and starts a fresh request through onRefreshStart. The reply
 * lands in OrderCall, which stops the pull-to-refresh spinner and swaps the adapter's data.
 * Tapping an order opens OrderDetailActivity with that order's publishOrderId.
 */
package com.example.peibei.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.bean.Order;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.CateOrderPresenter;
import com.example.peibei.ui.adapter.HomeOrderListAdapter;
import com.example.peibei.ui.weight.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CateOrderActivity extends WDActivity {

    @BindView(R.id.rv_order_list)
    EmptyRecyclerView orderList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HomeOrderListAdapter homeOrderListAdapter;
    List<Order.RecordsDTO> orders;
    private CateOrderPresenter cateOrderPresenter;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cate_one)
    TextView tv_cate_one;
    @BindView(R.id.tv_cate_two)
    TextView tv_cate_two;
    @BindView(R.id.tv_cate_three)
    TextView tv_cate_three;
    private SPUtils spUtils;
    private String caption;
    private int categoryId;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    /**
     * All three popups share this list, and each getData* method clears and refills it. The click
     * handlers read their label with list.get(position), so the text comes from whichever getData*
     * method ran last.
     */
    ArrayList<String> list = new ArrayList<>();

    ArrayAdapter<String> adapter;

    /**
     * Price filter sent with each request: empty until the third popup sets it to "1" or "2".
     */
    private String price="";
    private String type="";
    private int age=0;
    private String auto="";//排序 0智能排序 1最新发布 2距离最近
    private String cityCode;
    private String cityName;
    /**
     * Gender filter: "" means no filter, and "0" or "1" come from the first two entries of the
     * second popup.
     */
    private String gender="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_order;
    }

    @Override
    protected void initView() {
        // The activity must be started with extras, because getExtras() can return null. getInt
        // returns 0 if "id" is missing.
        Bundle bundle = getIntent().getExtras();
        caption = bundle.getString("caption");
        categoryId = bundle.getInt("id");
        tv_title.setText(caption);
        spUtils = new SPUtils(this,"token");
        orders = new ArrayList<>();
        orderList.setLayoutManager(new LinearLayoutManager(this));
        homeOrderListAdapter = new HomeOrderListAdapter(orders);
        orderList.setAdapter(homeOrderListAdapter);
        orderList.setEmptyView(empty_view);
        cateOrderPresenter = new CateOrderPresenter(new OrderCall());
        // The first load runs here, before the pull-to-refresh listener is attached.
        onRefreshStart();
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshStart());
        homeOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter's own data, which success() replaces, rather than
            // from the orders field.
            Order.RecordsDTO recordsDTO = (Order.RecordsDTO) adapter.getData().get(position);
            String publishOrderId = recordsDTO.getPublishOrderId();
            Bundle extras = new Bundle();
            extras.putString("publishOrderId",publishOrderId);
            intent(OrderDetailActivity.class,extras);
        });
    }

    /**
     * If a request is still running, the pull gesture only closes the spinner, so two loads never
     * run at once. Otherwise it requests with the current filter fields. categoryId is sent as
     * text, so 12 becomes "12". cityCode and cityName are never assigned in this class, so they go
     * out as null.
     */
    public void onRefreshStart(){
        if(cateOrderPresenter.isRunning()){
            refreshLayout.finishRefresh(true);
        }else {
            cateOrderPresenter.reqeust(true,categoryId+"",type,age,auto,cityCode,cityName,gender,price);
        }
    }

    @Override
    protected void destoryData() {

    }

    class OrderCall implements DataCall<Order>{

        @Override
        public void success(Order data, Object... args) {
            // The spinner is stopped first on both success and failure, so it never stays open
            // after a reply.
            refreshLayout.finishRefresh(true);
            if (cateOrderPresenter.getPage() == 1){
                orders.clear();
            }
            // The records returned replace the adapter's data as a whole, so the list shows only
            // this response.
            homeOrderListAdapter.setNewInstance(data.getRecords());
            homeOrderListAdapter.notifyDataSetChanged();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            refreshLayout.finishRefresh(true);
        }
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.ll_one)
    public void chooseOne(){
        // The popup's index becomes the sort code: "智能排序" is 0, "最新发布" is 1 and "距离最近" is 2,
        // matching the comment on auto. Choosing the second entry therefore sets auto to "1" and
        // reloads.
        PopupWindowAdapter adapter = new PopupWindowAdapter(CateOrderActivity.this,getDataOne());
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(getResources().getDisplayMetrics().widthPixels);
        listPopupWindow.setAnchorView(ll_one);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIUtils.showToastSafe(list.get(position));
                tv_cate_one.setText(list.get(position));
                auto = position + "";
                onRefreshStart();
                listPopupWindow.dismiss();
            }
        });
        if (!listPopupWindow.isShowing()){
            listPopupWindow.show();
        }
    }

    private ArrayList<String> getDataOne(){
        list.clear();
        list.add("智能排序");
        list.add("最新发布");
        list.add("距离最近");

        return list;
    }

    private ArrayList<String> getDataTwo(){
        list.clear();
        list.add("只看女");
        list.add("只看男");
        list.add("不限");

        return list;
    }

    private ArrayList<String> getDataThree(){
        list.clear();
        list.add("价格降序");
        list.add("价格升序");

        return list;
    }

    @OnClick(R.id.ll_two)
    public void chooseTwo(){
        // Picking "只看男" (index 1) sends gender "1", and "不限" (index 2) clears the filter.
        PopupWindowAdapter adapter = new PopupWindowAdapter(CateOrderActivity.this,getDataTwo());
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(getResources().getDisplayMetrics().widthPixels);
        listPopupWindow.setAnchorView(ll_two);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_cate_two.setText(list.get(position));
                // the last entry means no gender filter
                if (position == 2){
                    gender = "";
                }else {
                    gender = position + "";
                }
                onRefreshStart();
                listPopupWindow.dismiss();

            }
        });
        if (!listPopupWindow.isShowing()){
            listPopupWindow.show();
        }
    }

    @OnClick(R.id.ll_three)
    public void chooseThree(){
        PopupWindowAdapter adapter = new PopupWindowAdapter(CateOrderActivity.this,getDataThree());
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(getResources().getDisplayMetrics().widthPixels);
        listPopupWindow.setAnchorView(ll_two);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIUtils.showToastSafe(list.get(position));
                tv_cate_three.setText(list.get(position));
                // Java evaluates this left to right, so the int sum comes first and then becomes a
                // string. "价格降序" at index 0 gives "1" and "价格升序" at index 1 gives "2".
                price = position + 1 + "";
                onRefreshStart();

                listPopupWindow.dismiss();
            }
        });
        if (!listPopupWindow.isShowing()){
            listPopupWindow.show();
        }
    }

    /**
     * Popup list adapter over the list it is given. Callers pass the shared list field, so its
     * count and labels follow that list's current contents.
     */
    public class PopupWindowAdapter extends BaseAdapter{

        private Context context;

        private ArrayList<String> datas;

        public PopupWindowAdapter(Context context, ArrayList<String> datas){
            super();
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated once and its text is bound on every call, so a reused convertView
            // shows this position's label.
            if(convertView == null){
                // The row is inflated with a null parent, so the popup row is not attached here;
                // the ListView attaches the returned view itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pupwindow, null);
            }
            TextView textView = convertView.findViewById(R.id.tv_name);
            textView.setText(datas.get(position));
            return convertView;
        }
    }
}
