/*
 * Settings screen whose rows open other screens. One row clears the external cache after a
 * bottom-sheet confirmation and refreshes the size label. The logout button asks in a centered
 * dialog before clearing stored preferences and returning to login. The cache size is read when
 * the screen starts and again after each clear.
 */
package com.example.peibei.ui.activity;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.core.WDActivity;
import com.belbenia.common.util.FileCacheUtils;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.ui.weight.CenterDialog;
import com.linxiao.framework.dialog.BottomDialog;

import java.io.File;

/**
 * 设置界面
 */
public class SettingActivity extends WDActivity {


    /**
     * Shows the formatted size of the external cache directory.
     */
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    /**
     * Preferences store named token; only the logout confirmation uses it.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Fills the cache label as soon as the views are bound.
        initCacheSize();
        spUtils = new SPUtils(this,"token");
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl_account_safe)
    public void setAccountSafe(){
        intent(AccountSafeActivity.class);
    }
    @OnClick(R.id.rl_bind_account)
    public void rl_bind_account(){
        intent(BindPayAccountActivity.class);
    }

    @OnClick(R.id.rl_privacy_setting)
    public void setPrivacy(){
        intent(PrivacySettingActivity.class);
    }
    @OnClick(R.id.rl_clean_cache)
    public void cleanCache(){
        showDialog();
    }
    @OnClick(R.id.rl_message_notice)
    public void messageNotice(){
        intent(NoticeSettingActivity.class);
    }
    @OnClick(R.id.rl_about_us)
    public void aboutUs(){
        intent(AboutUsActivity.class);
    }
    @OnClick(R.id.bt_login_out)
    public void loginOut(){
        showLoginOutDialog();
    }

    private void showDialog() {
        // Inflated without a parent; the dialog hosts it, and its buttons are looked up after
        // show.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_view, null);
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("确定清除缓存吗？");
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Deletes the cache through FileCacheUtils, then re-reads the size so the label matches
        // the emptied directory, before closing the dialog.
        tvSure.setOnClickListener(v -> {
            FileCacheUtils.cleanExternalCache(this);
            initCacheSize();
            UIUtils.showToastSafe("已清除缓存");
            dialog.dismiss();
        });

    }
    private void showLoginOutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_center_view, null);
        CenterDialog dialog = new CenterDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("确定退出登录吗？");
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvSure.setOnClickListener(v -> {
            // Calls clear on the token store, where SendOrderNextActivity reads the token and
            // city. It then opens login and finishes this screen so back does not return here.
            spUtils.clear();
            intent(LoginActivity.class);
            dialog.dismiss();
            finish();
        });

    }

    @Override
    protected void destoryData() {

    }

    private void initCacheSize() {
        // 内存卡根路径文件
        File sFile = Environment.getExternalStorageDirectory();

        // 缓存目录文件
        File sCache = getExternalCacheDir();
        // 文件目录文件
        File sFiles = getExternalFilesDir(Environment.
                DIRECTORY_ALARMS);
        try {
            // Any exception while measuring is printed and the label keeps its previous text.
            String cacheSize = FileCacheUtils.getCacheSize(sCache);
            String fileSize = FileCacheUtils.getCacheSize(sFiles);
            tv_cache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
