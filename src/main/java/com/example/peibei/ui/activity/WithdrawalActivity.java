/*
 * Lets the user withdraw wallet balance to one of two payment accounts. On start it reads the
 * token, member id and both account ids from the "token" preferences, then requests the wallet
 * balance. Submitting checks that an account type and an amount are set, then requests transfer
 * info for that amount. The reply opens a pay-password dialog showing the fee, and finishing the
 * password sends the withdrawal. A successful withdrawal refreshes the balance. The type and
 * tranMoney fields carry the user's choice and amount from the click handlers through to the final
 * request.
 */
package com.example.peibei.ui.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.bean.TransInfo;
import com.belbenia.common.bean.Wallet;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.GetTransInfoPresenter;
import com.example.peibei.service.presenter.MyWalletPresenter;
import com.example.peibei.service.presenter.SubmitTransInfoPresenter;
import com.example.peibei.ui.weight.CEditText;
import com.example.peibei.ui.weight.CenterDialog;
import com.linxiao.framework.dialog.BottomDialog;

public class WithdrawalActivity extends WDActivity {

    private MyWalletPresenter myWalletPresenter;
    private SPUtils spUtils;
    private String token;
    private long mid;
    private GetTransInfoPresenter getTransInfoPresenter;
    private SubmitTransInfoPresenter submitTransInfoPresenter;
    /**
     * Captured when submit is tapped and reused by the dialog's request. Edits to the field after
     * that tap are not sent.
     */
    private String tranMoney;

    /**
     * choosePay treats the string "false" as the marker for an unbound account.
     */
    private String zfbId;
    private String wxId;

    @BindView(R.id.tv_money_have)
    TextView money;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    /**
     * The pending choice inside the account dialog: "2" for the zfb row and "1" for the wx row. It
     * is copied into type only when the dialog is confirmed.
     */
    private String chooseType="2";
    /**
     * The confirmed account type sent with the withdrawal. It stays null until the account dialog
     * is confirmed, and submitTrans refuses to proceed while it is empty.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawl;
    }

    @Override
    protected void initView() {

        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        zfbId = spUtils.getString("zfbOpenId");
        wxId = spUtils.getString("wxOpenId");
        mid = spUtils.getLong("mid");

        myWalletPresenter = new MyWalletPresenter(new WalletCall());
        getTransInfoPresenter = new GetTransInfoPresenter(new TransInfoCall());
        submitTransInfoPresenter = new SubmitTransInfoPresenter(new TransCall());
        // Each request sends the token with the Bearer authorization scheme.
        myWalletPresenter.reqeust("Bearer "+token,mid);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume, so an account just bound in BindPayAccountActivity counts when
        // the user returns here.
        zfbId = spUtils.getString("zfbOpenId");
        wxId = spUtils.getString("wxOpenId");
    }

    class WalletCall implements DataCall<Wallet> {
        @Override
        public void success(Wallet response, Object... args) {

            // The balance is shown with a currency sign prefixed.
            money.setText("￥"+response.getBalance());

        }

        @Override
        public void fail(ApiException ex, Object... args) {

        }
    }

    class TransCall implements DataCall<String> {

        @Override
        public void success(String response, Object... args) {

            // Requests the balance again so the shown amount reflects the completed withdrawal.
            myWalletPresenter.reqeust("Bearer "+token,mid);
            UIUtils.showToastSafe("提现成功");

        }

        @Override
        public void fail(ApiException ex, Object... args) {

            // The error's display message is shown as a toast, and the balance is left unchanged.
            UIUtils.showToastSafe(ex.getDisplayMessage());

        }
    }


    class TransInfoCall implements DataCall<TransInfo>{
        @Override
        public void success(TransInfo response, Object... args) {

            // Transfer info opens the password dialog rather than submitting directly.
            showDialog(response);

        }

        @Override
        public void fail(ApiException ex, Object... args) {

            UIUtils.showToastSafe(ex.getDisplayMessage());

        }
    }

    // 提现信息确认弹窗
    private void showTransInfoDialog(TransInfo response) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show_transinfo, null);
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Button button = view.findViewById(R.id.tv_submit);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        TextView tvTransMoney = view.findViewById(R.id.tv_trans_money);
        TextView tv_fee = view.findViewById(R.id.tv_fee);
        TextView tv_feescale = view.findViewById(R.id.tv_feeScale);
        tvTransMoney.setText(response.getShowMoney());
        tv_fee.setText("￥"+response.getFee());
        tv_feescale.setText(""+response.getFeeScale());

        button.setOnClickListener( v -> {
            submitTransInfoPresenter.reqeust("Bearer "+token,tranMoney,type);
            dialog.dismiss();
        });

        ivCancel.setOnClickListener(v -> {

            dialog.dismiss();

        });
    }

    /**
     * A centered dialog shows the amount and fee from the transfer info and collects the pay
     * password. The window background is replaced with a transparent one.
     */
    private void showDialog(TransInfo response){

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_pay_password, null);
        CenterDialog dialog = new CenterDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        ImageView ivCancel = view.findViewById(R.id.tv_cancel);
        TextView tvMoney = view.findViewById(R.id.tv_money);
        TextView tv_fee = view.findViewById(R.id.tv_fee);
        TextView tv_feescale = view.findViewById(R.id.tv_feeScale);
        tv_fee.setText("￥"+response.getFee());
        tv_feescale.setText(""+response.getFeeScale());

        CEditText cEditText = view.findViewById(R.id.cedittext);
        tvMoney.setText("￥"+response.getShowMoney());

        ivCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Runs when CEditText reports that input is finished. The entered string s goes out as a
        // fourth argument after the token, amount and type, and then the dialog closes.
        cEditText.setOnFinishListener(s -> {
            submitTransInfoPresenter.reqeust("Bearer "+token,tranMoney,type,s);
            dialog.dismiss();

        });

    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }


    @OnClick(R.id.tv_order_history)
    public void billRecord(){
        intent(BillRecordActivity.class);
    }

    @OnClick(R.id.bt_submit)
    public void submitTrans(){

        // The field text is stored before validation, so even a rejected tap overwrites tranMoney.
        tranMoney = et_money.getText().toString();
        // Type is checked before the amount, so if neither is set only the account-type toast
        // appears.
        if (TextUtils.isEmpty(type)){
            UIUtils.showToastSafe("请选择到账方式");
            return;
        }

        if (TextUtils.isEmpty(tranMoney)){
            UIUtils.showToastSafe("提现金额不能为空");
            return;
        }
        // Only the amount goes to the transfer-info request. Type is used later, in the password
        // dialog's submit.
        getTransInfoPresenter.reqeust("Bearer "+token,tranMoney);

    }

    @OnClick(R.id.rl_choose_type)
    public void choosePay(){


        // Only when both ids equal "false" does the bind prompt appear. If just one account is
        // bound, the chooser still opens.
        if (zfbId.equals("false")&&wxId.equals("false")){

            showBindAccount();

        }else {

            showChoosePayAccount();
        }

    }

    // 选择支付账号弹窗
    private void showChoosePayAccount(){

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_pay_account, null);
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Button button = view.findViewById(R.id.tv_submit);
        RelativeLayout rl_zfb = view.findViewById(R.id.rl_zfb);
        RelativeLayout rl_wx = view.findViewById(R.id.rl_wx);
        ImageView iv_zfb = view.findViewById(R.id.iv_choose_zfb);
        ImageView iv_wx = view.findViewById(R.id.iv_choose_wx);

        // Marks the row for the confirmed type: "1" checks the wx row, and any other value checks
        // the zfb row. For example, with type null the zfb row is checked.
        if (!TextUtils.isEmpty(type)){
            if (type.equals("1")){

                iv_zfb.setVisibility(View.INVISIBLE);
                iv_wx.setVisibility(View.VISIBLE);

            }else {

                iv_zfb.setVisibility(View.VISIBLE);
                iv_wx.setVisibility(View.INVISIBLE);

            }
        }else {
            iv_zfb.setVisibility(View.VISIBLE);
            iv_wx.setVisibility(View.INVISIBLE);
        }
        // The pending choice starts at the checked row.
        chooseType = "1".equals(type) ? "1" : "2";


        // Tapping a row moves the check mark and the pending choice, but leaves type untouched.
        rl_zfb.setOnClickListener( v -> {

            iv_zfb.setVisibility(View.VISIBLE);
            iv_wx.setVisibility(View.INVISIBLE);
            chooseType="2";

        });

        rl_wx.setOnClickListener(v -> {
            iv_zfb.setVisibility(View.INVISIBLE);
            iv_wx.setVisibility(View.VISIBLE);
            chooseType="1";
        });


        // Closing the dialog any other way leaves type as it was; chooseType is set again from the
        // checked row when the dialog next opens.
        button.setOnClickListener( v -> {
            // For example, tapping the wx row and then confirming sets chooseType to "1", so type
            // becomes "1" and tv_cache shows the second label.
            type=chooseType;
            tv_cache.setText(type.equals("2")?"支付宝":"微信");
            dialog.dismiss();

        });

    }

    // 绑定账号弹窗
    private void showBindAccount(){

        // The bind prompt has two buttons. Cancel just closes it. Sure closes it and opens
        // BindPayAccountActivity, and onResume then re-reads the account ids on return.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //这个view就是外层用来盛放自定义的那个布局
        View view = LayoutInflater.from(WithdrawalActivity.this).inflate(R.layout.dialog_bind_account, null);
        builder.setView(view);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView sure = view.findViewById(R.id.tv_sure);
        AlertDialog alertDialog = builder.create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is closed before navigating, so it is not left showing when the user
                // comes back.
                alertDialog.cancel();
                intent(BindPayAccountActivity.class);

            }
        });

        alertDialog.show();

    }

    @Override
    protected void destoryData() {

    }
}
