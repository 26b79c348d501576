/*
 * Shows a booking-and-payment screen for one published order: it loads the order's details and
 * bookable day slots from the server, lets the user pick a day, a start hour and a number of
 * hours, then asks the server for a payment and completes it by balance password, WeChat or
 * Alipay. initView fires the detail and pay-power requests and wires the three lists;
 * OrderDetailCall feeds setOrderDetail, which preselects the first slot with status 1 through
 * resetDate. resetDate, the start-time list, the picker and the hour buttons share max, effective,
 * choose, endDate and price, and each of them rewrites the hour count and total. payOrder sends
 * the chosen values, and PayOrderCall branches on payType to the matching payment path.
 */
package com.example.peibei.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.PayBanlance;
import com.belbenia.common.bean.PayOrder;
import com.belbenia.common.bean.PayPower;
import com.belbenia.common.bean.PayResult;
import com.belbenia.common.bean.SubmitOrder;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.DateUtils;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.belbenia.common.util.recyclerview.SpacingItemDecoration;
import com.example.peibei.R;
import com.example.peibei.bean.PayMethod;
import com.example.peibei.service.presenter.PayBalancePresenter;
import com.example.peibei.service.presenter.PayOrderPresenter;
import com.example.peibei.service.presenter.PayPowerPresenter;
import com.example.peibei.service.presenter.SubmitOrderPresenter;
import com.example.peibei.ui.adapter.PayMethodAdapter;
import com.example.peibei.ui.adapter.RadioButtonAdapter;
import com.example.peibei.ui.adapter.RadioButtonTimeAdapter;
import com.example.peibei.ui.weight.CEditText;
import com.example.peibei.ui.weight.CenterDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SubmitOrderActivity extends WDActivity {
    @BindView(R.id.rv_radiobutton)
    RecyclerView rv_radiobutton;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.et_money)
    TextView et_money;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rv_pay)
    RecyclerView rv_pay;
    @BindView(R.id.rv_time)
    RecyclerView rv_time;

    /**
     * Id of the loaded order, set in setOrderDetail and sent with the payment request; null until
     * the detail request succeeds.
     */
    private String orderId;
    /**
     * Index of the selected payment method: 0 balance, 1 WeChat, 2 Alipay. It equals the adapter
     * position because payMethods is filled in that order, and PayOrderCall branches on it.
     */
    private int payType = 0;
    /**
     * Label shown in the password dialog; starts as the balance label to match the item checked by
     * default.
     */
    private String payName = "余额";
    private String startTime;
    private String endTime;
    /**
     * Hours available in the selected day slot; endDate is derived from it and chooseTimePicker
     * refuses to open while it is below 1.
     */
    private int max;
    /**
     * Hours the user is ordering; the minus and plus buttons keep it between 1 and effective, and
     * payOrder sends it.
     */
    private int choose;
    /**
     * Whole hours from the chosen start time to endDate; the upper bound for choose.
     */
    private int effective;
    private Date startDate;
    /**
     * Slot start plus max hours; a fixed end point, so picking a later start shrinks effective.
     */
    private Date endDate;
    private List<SubmitOrder.TimeSeletorDTO> radiobuttons;
    private List<String> radiobuttonTimes;
    private RadioButtonAdapter radioButtonAdapter;
    private RadioButtonTimeAdapter radioButtonTimeAdapter;
    private List<PayMethod> payMethods;
    private Date chooseStartDate;
    private String chooseStartTime;
    /**
     * Null until the user taps a day slot with status 1; the automatic preselection in
     * setOrderDetail does not set it, so payOrder stays blocked until a day is tapped.
     */
    private String chooseWeek;//选择的星期几
    private long mid;
    private SPUtils spUtils;
    private String token;
    private PayPowerPresenter payPowerPresenter;
    private PayOrderPresenter payOrderPresenter;
    private PayBalancePresenter payBalancePresenter;
    private String publishOrderId;
    /**
     * Hourly price rounded up to a whole number; every total shown is hours times this value.
     */
    private int price;

    @Override
    protected void destoryData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initView() {
        // The launching intent must carry extras with publishOrderId, the order shown and paid
        // here.
        publishOrderId = getIntent().getExtras().getString("publishOrderId");

        // Token and mid come from the "token" preferences file; each request sends the token with
        // a "Bearer " prefix.
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        mid = spUtils.getLong("mid");

        // The detail response arrives in OrderDetailCall, which fills the header and day slots
        // through setOrderDetail.
        new SubmitOrderPresenter(new OrderDetailCall()).reqeust("Bearer " + token, "" + mid, publishOrderId);

        payPowerPresenter = new PayPowerPresenter(new PayPowerCall());
        // The pay-power response is only logged by PayPowerCall.
        payPowerPresenter.reqeust("Bearer " + token);

        payMethods = new ArrayList<>();
        radiobuttons = new ArrayList<>();
        radiobuttonTimes = new ArrayList<>();
        // Day slots and start times scroll horizontally with 30 spacing; both lists are backed by
        // fields that resetDate and setOrderDetail refill in place.
        rv_radiobutton.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_radiobutton.addItemDecoration(new SpacingItemDecoration(30));
        radioButtonAdapter = new RadioButtonAdapter(radiobuttons, this);
        rv_radiobutton.setAdapter(radioButtonAdapter);

        rv_time.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_time.addItemDecoration(new SpacingItemDecoration(30));
        radioButtonTimeAdapter = new RadioButtonTimeAdapter(radiobuttonTimes, this);
        rv_time.setAdapter(radioButtonTimeAdapter);

        rv_pay.setLayoutManager(new LinearLayoutManager(this));
        PayMethodAdapter payMethodAdapter = new PayMethodAdapter(payMethods);
        rv_pay.setAdapter(payMethodAdapter);

        // Each method's id matches its position, and balance starts checked to agree with payType
        // 0.
        payMethods.add(new PayMethod(0, R.mipmap.pay_one, "余额", true));
        payMethods.add(new PayMethod(1, R.mipmap.pay_two, "微信", false));
        payMethods.add(new PayMethod(2, R.mipmap.pay_three, "支付宝", false));
        payMethodAdapter.notifyDataSetChanged();

        payMethodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Single selection: the tapped position becomes payType and every other method is
                // unchecked before the list redraws.
                payType = position;
                PayMethod payMethod = payMethods.get(position);
                payMethod.setCheck(true);
                payName = payMethod.getName();
                for (int i = 0; i < payMethods.size(); i++) {
                    if (position != i) {
                        payMethods.get(i).setCheck(false);
                    }
                }
                payMethodAdapter.notifyDataSetChanged();
            }
        });


        radioButtonAdapter.setOnItemClickListener(new RadioButtonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SubmitOrder.TimeSeletorDTO timeSeletorDTO, int position) {
                // Only slots with status 1 can be chosen; taps on any other status are ignored.
                if (timeSeletorDTO.getStatus() == 1) {
                    resetDate(timeSeletorDTO);
                    chooseWeek = timeSeletorDTO.getTips();
                }
            }
        });
        radioButtonTimeAdapter.setOnItemClickListener(new RadioButtonTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String s, int position) {
                try {
                    // Tapping a start time recomputes the hours left before endDate and resets
                    // choose to that maximum. The cast applies to the millisecond difference, then
                    // integer division by 3,600,000 truncates to whole hours. Example: endDate
                    // 18:00, start 14:00 gives 4 hours, and a price of 50 shows 200.
                    chooseStartTime = s;
                    tv_start_time.setText(chooseStartTime);
                    Date chooseStartDate = DateUtils.dateParseHour(chooseStartTime, "yyyy-MM-dd HH:mm:ss");
                    effective = (int) (endDate.getTime() - chooseStartDate.getTime()) / (60 * 60 * 1000);
                    choose = effective;
                    et_money.setText(effective + "");
                    tv_money.setText(effective * price + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        // Created once and reused: payOrder uses the first, the password dialog's finish listener
        // the second.
        payOrderPresenter = new PayOrderPresenter(new PayOrderCall());
        payBalancePresenter = new PayBalancePresenter(new PayBanlanceCall());
    }

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Tags Alipay result messages so mHandler can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 请求微信支付
     */
    private void payOrderForWx(PayOrder payOrder) {
        // Registers the app id and sends a PayReq built from the server's signed fields; the
        // outcome is not handled in this class.
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = payOrder.getAppId();
        req.partnerId = payOrder.getPartnerId();
        req.prepayId = payOrder.getPrePayId();
        req.packageValue = payOrder.get_package();
        req.nonceStr = payOrder.getNonceStr();
        req.timeStamp = payOrder.getTimestamp();
        req.sign = payOrder.getSign();
        api.sendReq(req);
    }

    /**
     * 请求支付宝支付
     */
    private void payOrderForAlipay(String retString) {
        // payV2 runs on a new thread, off the main thread, and its result map is posted to
        // mHandler so the toast and finish run on the main thread.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SubmitOrderActivity.this);
                Map<String, String> result = alipay.payV2(retString, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在后台线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Result status "9000" means success: toast and close the screen; any other
                    // status shows the SDK's memo text.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UIUtils.showToastSafe("支付成功");
                        finish();
                    } else {
                        UIUtils.showToastSafe(payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shows a message with a single confirm button; this overload passes no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismiss)
                .show();
    }


    //确定支付，区分余额和密码
    private void payOrderSure(PayOrder payOrder) {
        // A stored payPwd of "false" means no payment password is set yet, so the user is sent to
        // set one instead of seeing the dialog.
        String payPwd = spUtils.getString("payPwd");
        if (payPwd.equals("false")) {
            intent(SettingPayPswActivity.class);//设置密码
        } else {
            showDialog(payOrder);
        }
    }

    /**
     * Password dialog for balance payments: shows the amount and method name, and when the code
     * entry finishes it sends orderId, preId, type "0" and the entered key to the balance
     * endpoint, whose result reaches PayBanlanceCall.
     */
    private void showDialog(PayOrder payOrder) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_input_password, null);
        CenterDialog dialog = new CenterDialog(this);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        ImageView cancel = inflate.findViewById(R.id.tv_cancel);
        TextView money = inflate.findViewById(R.id.tv_money);
        TextView pay_type = inflate.findViewById(R.id.tv_type);
        CEditText cEditText = inflate.findViewById(R.id.cedittext);

        money.setText("￥" + payOrder.getMoney());
        pay_type.setText(payName);
        cancel.setOnClickListener(v -> dialog.dismiss());//取消支付

        cEditText.setOnFinishListener(s -> {
            PayBanlance payBanlance = new PayBanlance();
            payBanlance.setOrderId(payOrder.getOrderId());
            payBanlance.setPreId(payOrder.getPreId());
            payBanlance.setType("0");
            payBanlance.setPayKey(s);
            payBalancePresenter.reqeust("Bearer " + token, payBanlance);
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.bt_pay)
    public void payOrder() {
        // Blocks payment until a day slot has been tapped.
        if (chooseWeek == null) {
            UIUtils.showToastSafe("请选择预定时间");
            return;
        }
        // Sends hours, start time, order id and payType as a string; the response is handled by
        // PayOrderCall.
        payOrderPresenter.reqeust("Bearer " + token, choose, chooseStartTime, orderId, payType + "", "");
    }


    @OnClick(R.id.rl_edit_money)
    public void reduceHour() {//减小时
        // Reads the current count back from et_money and never goes below 1. Example: 3 hours at
        // price 50 becomes 2 hours and 100.
        String trim = et_money.getText().toString().trim();
        int i = Integer.parseInt(trim);
        if (i > 1) {
            choose = i - 1;
            et_money.setText(String.valueOf(choose));
            tv_money.setText("" + choose * price);
        }
    }

    @OnClick(R.id.rl_edit_money_right)
    public void addHour() {//增加小时
        String trim = et_money.getText().toString().trim();
        int i = Integer.parseInt(trim);
        // Never goes above effective, the hours left before endDate for the chosen start.
        if (i < effective) {
            choose = i + 1;
            et_money.setText(String.valueOf(choose));
            tv_money.setText("" + choose * price);
        }
    }

    @OnClick(R.id.ll_choose_date)
    public void chooseDate() {
        chooseTimePicker();
    }

    /**
     * Fills the header from the response, rounds the price up (for example "49.5" becomes 50),
     * then preselects the first slot with status 1. With no such slot, max keeps its earlier
     * value, 0 on first load.
     */
    private void setOrderDetail(SubmitOrder submitOrder) {
        orderId = submitOrder.getId();
        tv_name.setText(submitOrder.getNickName());
        tv_job.setText(submitOrder.getCategory());
        tv_price.setText(submitOrder.getPrice());
        price = (int) Math.ceil(Double.parseDouble(submitOrder.getPrice()));
        Glide.with(this).load(submitOrder.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        //预约时间
        radiobuttons.clear();
        radiobuttons.addAll(submitOrder.getTimeSeletor());
        radioButtonAdapter.notifyDataSetChanged();
        for (int i = 0; i < radiobuttons.size(); i++) {
            SubmitOrder.TimeSeletorDTO timeSeletorDTO = radiobuttons.get(i);
            if (timeSeletorDTO.getStatus() == 1) {
                resetDate(timeSeletorDTO);
                break;
            }
        }
    }

    /**
     * Resets max, choose and effective to the slot's max hours, sets endDate to start plus max,
     * and rebuilds the start-time list at one-hour steps. Example: start 10:00 and max 3 give
     * 10:00, 11:00, 12:00 with endDate 13:00 and 3 hours shown.
     */
    private void resetDate(SubmitOrder.TimeSeletorDTO timeSeletorDTO) {
        try {
            max = timeSeletorDTO.getMax();
            choose = timeSeletorDTO.getMax();
            effective = timeSeletorDTO.getMax();
            startTime = timeSeletorDTO.getRealDate();
            startDate = DateUtils.dateParseHour(startTime, "");
            endDate = DateUtils.dateAddHours(startDate, max);
            endTime = DateUtils.dateFormat(endDate, "yyyy-MM-dd HH:mm:ss");
            tv_start_time.setText(startTime);
            chooseStartTime = startTime;
            tv_money.setText(effective * price + "");
            et_money.setText(max + "");

            radiobuttonTimes.clear();
            List<String> strings = new ArrayList<>();
            strings.add(startTime);
            for (int j = 0; j < max - 1; j++) {
                Date date = DateUtils.dateAddHours(startDate, j + 1);
                strings.add(DateUtils.dateFormat(date, "yyyy-MM-dd HH:mm:ss"));
            }
            radiobuttonTimes.addAll(strings);
            radioButtonTimeAdapter.notifyDataSetChanged();

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    private void chooseTimePicker() {//选择具体时间
        try {
            // max below 1 means the selected day has no free hours, so no picker is shown.
            if (max < 1) {
                UIUtils.showToastSafe("该日期已被预定完，请选择其他日期");
                return;
            }
            // Same start-time list that resetDate builds, from startTime at one-hour steps.
            List<String> strings = new ArrayList<>();
            strings.add(startTime);
            for (int j = 0; j < max - 1; j++) {
                Date date = DateUtils.dateAddHours(startDate, j + 1);
                strings.add(DateUtils.dateFormat(date, "yyyy-MM-dd HH:mm:ss"));
            }
            SinglePicker<String> picker = new SinglePicker<>(this, strings);
            picker.setCanLoop(false);//循环
            picker.setLineVisible(true);
            picker.setTextSize(16);
            picker.setSelectedIndex(2);
            picker.setItemWidth(200);
            picker.setOuterLabelEnable(true);
            picker.setGravity(Gravity.BOTTOM);
            picker.setLineColor(ContextCompat.getColor(this, R.color.color_EEEEEE));//顶和底的横线
            picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.text_dark_gray));//中间选中的字体
            picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_9C9DA1));//未选中的字体
            picker.setOnSingleWheelListener(new OnSingleWheelListener() {
                @Override
                public void onWheeled(int index, String item) {
                }
            });
            picker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    try {
                        // Same recalculation as tapping a start time in rv_time: effective and
                        // choose become the hours from the picked start to endDate.
                        chooseStartTime = item;
                        tv_start_time.setText(chooseStartTime);
                        Date chooseStartDate = DateUtils.dateParseHour(chooseStartTime, "yyyy-MM-dd HH:mm:ss");
                        effective = (int) (endDate.getTime() - chooseStartDate.getTime()) / (60 * 60 * 1000);
                        choose = effective;
                        et_money.setText(effective + "");
                        tv_money.setText(effective * price + "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            });
            picker.show();

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the pay-power response; success is only logged and failure is ignored.
     */
    class PayPowerCall implements DataCall<PayPower> {
        @Override
        public void success(PayPower power, Object... param) {
            Log.i("answer", power.toString());
        }

        @Override
        public void fail(ApiException e, Object... param) {

        }
    }


    /**
     * Passes the order details to setOrderDetail; failure leaves the screen unfilled.
     */
    class OrderDetailCall implements DataCall<SubmitOrder> {

        @Override
        public void success(SubmitOrder submitOrder, Object... param) {
            setOrderDetail(submitOrder);
        }

        @Override
        public void fail(ApiException e, Object... param) {

        }
    }


    /**
     * Balance with status "0" means too little balance; otherwise it goes to the password flow.
     * payType 2 hands retString to Alipay, and any other value goes to WeChat.
     */
    class PayOrderCall implements DataCall<PayOrder> {

        @Override
        public void success(PayOrder payOrder, Object... param) {
            if (payType == 0) {
                if (payOrder.getStatus().equals("0")) {
                    UIUtils.showToastSafe("您的余额不足，请充值");
                } else {
                    payOrderSure(payOrder);
                }
            } else if (payType == 2) {
                String retString = payOrder.getRetString();
                payOrderForAlipay(retString);
            } else {
                payOrderForWx(payOrder);
            }
        }

        @Override
        public void fail(ApiException e, Object... param) {

        }
    }


    /**
     * Result of the password-confirmed balance payment: success toasts and closes the screen,
     * failure shows the server's display message.
     */
    class PayBanlanceCall implements DataCall<String> {
        @Override
        public void success(String s, Object... param) {
            UIUtils.showToastSafe("支付成功");
            finish();
        }

        @Override
        public void fail(ApiException e, Object... param) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

}
