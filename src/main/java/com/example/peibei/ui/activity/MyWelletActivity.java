/*
 * Shows the user's wallet balance and leads to withdrawal and bill history screens. initView reads
 * the token and mid from the "token" preferences and requests the wallet once; WalletCall writes
 * the balance into tv_my_money. Clicks go to navigation methods or close the screen.
 */
package com.example.peibei.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.bean.Wallet;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.MyWalletPresenter;

public class MyWelletActivity extends WDActivity {

    @BindView(R.id.tv_my_money)
    TextView tv_my_money;

    private long mid;
    private double balance;
    private SPUtils spUtils;
    private String token;

    @Override
    protected void initView() {
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        // mid is read as a long from the same preferences file as the token and is sent with the
        // wallet request.
        mid = spUtils.getLong("mid");
        MyWalletPresenter myWalletPresenter = new MyWalletPresenter(new WalletCall());
        myWalletPresenter.reqeust("Bearer " + token, mid);
    }

    class WalletCall implements DataCall<Wallet> {
        @Override
        public void success(Wallet wallet, Object... args) {
            // Joining with "" makes a String, so setText shows the value as text whatever numeric
            // type getBalance returns.
            tv_my_money.setText("" + wallet.getBalance());

        }

        @Override
        public void fail(ApiException e, Object... args) {

        }
    }



    @OnClick(R.id.bt_withdrawal)
    public void withdrawal() {
        // Opens WithdrawalActivity through the base class's intent helper; this screen stays open
        // below it.
        intent(WithdrawalActivity.class);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }


    @OnClick(R.id.tv_order_history)
    public void billRecord() {
        intent(BillRecordActivity.class);
    }

    @Override
    protected void destoryData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

}
