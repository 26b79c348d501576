/*
 * Deletes the user's account after confirmation. submit opens a centered dialog, and confirming
 * sends the cancellation request with the stored token and autoId. On success the store is cleared
 * and the screen moves to login; on failure only the server's message is shown.
 */
package com.example.peibei.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.service.presenter.CancellationPresenter;
import com.example.peibei.ui.weight.CenterDialog;

public class CancellationActivity extends WDActivity {

    private int autoId;
    private String token;
    private CancellationPresenter cancellationPresenter;
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initView() {
        // The token and autoId are read once here and reused for the request.
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        autoId = spUtils.getInt("autoId");
        cancellationPresenter = new CancellationPresenter(new LoginOutCall());
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.bt_submit)
    public void submit() {
        showLoginOutDialog();
    }

    @Override
    protected void destoryData() {

    }

    private void showLoginOutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_center_view, null);
        CenterDialog dialog = new CenterDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView sureView = view.findViewById(R.id.tv_sure);
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText("确定销毁当前账号吗？");
        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The dialog closes right after the request is sent, without waiting for the reply.
        sureView.setOnClickListener(v -> {
            cancellationPresenter.reqeust("Bearer " + token, autoId);
            dialog.dismiss();
        });
    }

    /**
     * Handles the reply to the account cancellation request.
     */
    class LoginOutCall implements DataCall<String> {

        @Override
        public void success(String data, Object... args) {
            // Clears the "token" store first, so the old token and bind flags are gone before the
            // login screen opens, then finishes so back cannot return here.
            spUtils.clear();
            intent(LoginActivity.class);
            finish();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
}
