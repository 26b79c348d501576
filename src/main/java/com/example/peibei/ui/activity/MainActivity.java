/*
 * Main screen shell that first gates startup on a stored user-agreement flag, then initializes the
 * IM, push, image and module libraries, asks for location permission and hosts four bottom-menu
 * pages in one container. Once agreed, each resume with a stored token re-requests the user
 * profile. On success, UserInfoCall caches the profile fields, logs into chat with the user id and
 * stored signature, and queues a push alias of that id through mHandler. The alias callback
 * retries code 6002 after a delay. The flag isAgree, the preferences wrapper and the current page
 * are shared by these paths, and initData must run before onResume uses the presenter.
 */
package com.example.peibei.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belbenia.common.bean.User;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.IWDApplication;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.example.peibei.R;
import com.example.peibei.bean.CityBean;
import com.example.peibei.service.presenter.UserInfoPresenter;
import com.example.peibei.service.presenter.UserSigPresenter;
import com.example.peibei.ui.fragment.ChatFragment;
import com.example.peibei.ui.fragment.HomeFragmentThree;
import com.example.peibei.ui.fragment.MeFragment;
import com.example.peibei.ui.fragment.SquareFragment;
import com.example.peibei.ui.weight.CenterDialog;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.linxiao.framework.dialog.BottomDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 展示主界面
 * 底部菜单切换首页、广场、聊天、我的页面
 */

public class MainActivity extends WDActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Time of the last back press that showed the exit toast; starts at 0 so the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    @BindView(R.id.bottom_menu)
    RadioGroup bottomMenu;

    ChatFragment chatFragment;
    HomeFragmentThree homeFragment;
    SquareFragment squareFragment;
    MeFragment meFragment;
    private com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment tuiConversationFragment;
    private UserInfoPresenter userInfoPresenter;
    private UserSigPresenter userSigPresenter;

    /**
     * Page now visible in the container; showFragment hides it before showing another, so it must
     * always be one of the four page fragments.
     */
    Fragment currentFragment;
    private String token;
    /**
     * Copied from the profile response; decides whether "send order" opens category choice or the
     * identity prompt, and stays false until a profile arrives.
     */
    private boolean isIdentity;
    /**
     * User id loaded from preferences on resume and replaced by the profile response; used as the
     * chat login id and push alias.
     */
    private long mid;

    @BindView(R.id.cart_btn)
    RadioButton cart_btn;
    private SPUtils spUtils;
    private String userSig;
    /**
     * Mirrors the persisted "userAgreement" flag; onResume checks it so the presenter is never
     * used before initData has created it.
     */
    private boolean isAgree =false;

    /**
     * Location permissions requested together; on denial only the first denied entry is checked
     * for whether the prompt can be shown again.
     */
    private static String[] PERMISSIONS = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    /**
     * Created only after the permission grant, so it stays null if permission never arrives;
     * destoryData checks for null before releasing it.
     */
    public AMapLocationClient mLocationClient = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        // Preferences file named "token" holds the login token, signature, user id, agreement
        // flag, city and cached profile fields.
        spUtils = new SPUtils(this,"token");
        isAgree = spUtils.getBoolean("userAgreement");
        // Without stored agreement nothing is initialized; the dialog's agree button runs the same
        // three steps later.
        if (isAgree){
            initApplication();
            getPermission();
            initData();
       }else {
            showAgreeDialog();
        }
    }

    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes, used as both the bitmap cache size and the eviction
     * queue size.
     */
    private static int MAX_MEM = 30 * 1024 * 1024;

    /**
     * 初始化第三方Application
     */
    private void initApplication() {
        // Runs before initData and getPermission, in both the stored-agreement path and the
        // agree-button path, so the libraries are set up before pages are created.
        TUILogin.init(this, 1400572052, null,null);
        JPushInterface.init(this);
        Fresco.initialize(this,getConfigureCaches(this));
        loadModuleApp();
    }

    /**
     * 加载每个组件的application
     */
    private void loadModuleApp() {
        // Each listed class is created by its no-argument constructor; a missing class or a failed
        // construction is printed and the loop goes on to the next name, and objects that are not
        // IWDApplication are dropped.
        for(String appName:IWDApplication.MODULE_APP){
            try {
                Class<?> aClass = Class.forName(appName);
                Object appInstance = aClass.newInstance();
                if(appInstance instanceof IWDApplication){
                    ((IWDApplication) appInstance).onCreate(getApplication());
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    private ImagePipelineConfig getConfigureCaches(Context mContext){

        // Cache and eviction queue are capped at MAX_MEM bytes, while entry counts and
        // single-entry size use Integer.MAX_VALUE, so only total bytes limit the cache.
        MemoryCacheParams bitmapCacheParams=new MemoryCacheParams(MAX_MEM,
                Integer.MAX_VALUE,
                MAX_MEM,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);
        // Returns the same params object every time, so the limits never change after startup.
        Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };

        ImagePipelineConfig.Builder configBuilder= ImagePipelineConfig.newBuilder(mContext);

        configBuilder.setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams);

        return configBuilder.build();
    }

    private void initData() {
        // Must exist before onResume calls it; profile results go to UserInfoCall.
        userInfoPresenter = new UserInfoPresenter(new UserInfoCall());

        bottomMenu.setOnCheckedChangeListener(this);
        homeFragment = new HomeFragmentThree();
        squareFragment = new SquareFragment();
        chatFragment = new ChatFragment();
        meFragment = new MeFragment();

        tuiConversationFragment = new com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment();

        // The home page is added and shown first and becomes currentFragment; other pages are
        // added lazily by showFragment.
        currentFragment = homeFragment;
        getSupportFragmentManager().beginTransaction().add(R.id.container, homeFragment).show(homeFragment).commit();

        // The token is read again on each tap, so logging in after launch is seen without a
        // restart; with no token the login screen opens instead of the publish sheet.
        cart_btn.setOnClickListener(v -> {
            token = spUtils.getString("token");
            if (TextUtils.isEmpty(token)){
                intent(LoginActivity.class);
            }else {
                showDialog();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = spUtils.getString("token");
        userSig =spUtils.getString("userSig");
        mid = spUtils.getLong("mid");

        // Skipped until the agreement is accepted, because before that userInfoPresenter has not
        // been created.
        if (!TextUtils.isEmpty(token) && isAgree == true){
            userInfoPresenter.reqeust("Bearer "+token);
        }
    }

    /**
     * Asks for the location permissions; a grant starts one location fix, and a denial stores a
     * fixed default city and may ask again.
     */
    private void getPermission() {
        //设置监听即可获取权限结果
        PermissionUtil.getInstance().request(this, PERMISSIONS, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted() {
                //获得当前的定位
                AMapLocationClient.updatePrivacyShow(getApplicationContext(),true,true);
                AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
                try {
                    // If construction throws, the error is only printed and mLocationClient stays
                    // null.
                    mLocationClient = new AMapLocationClient(getApplicationContext());
                }catch (Exception e){
                    e.printStackTrace();
                }
                //设置定位回调监听
                AMapLocationListener mLocationListener = new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // A failed fix carries no city, so the stored one is kept.
                        if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                            return;
                        }
                        android.util.Log.i("answer",aMapLocation.getCity());
                        android.util.Log.i("answer",aMapLocation.getCityCode());
                        // The city name and code are saved before posting, so a reader of
                        // preferences and an EventBus subscriber see the same values.
                        spUtils.putString("cityName",aMapLocation.getCity());
                        spUtils.putString("cityCode",aMapLocation.getCityCode());
                        CityBean cityBean = new CityBean(aMapLocation.getCity(),aMapLocation.getCityCode());
                        // Sent on the default EventBus; only subscribers registered for CityBean
                        // receive the new city.
                        EventBus.getDefault().post(cityBean);
                    }
                };
                mLocationClient.setLocationListener(mLocationListener);
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                // Requests a single fix. The listener stores the city of a successful fix and posts it
                // once per grant.
                mLocationOption.setOnceLocation(true);
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
            }

            @Override
            public void onPermissionDenied(String... permission) {
                // On denial a fixed default city is stored, then the request repeats while the
                // system can still show the prompt; a permanent denial is not asked again.
                spUtils.putString("cityName","北京");
                spUtils.putString("cityCode","101010100");
                UIUtils.showToastSafe("部分权限被禁止需要手动开启");
                if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission[0])) {
                    getPermission();
                }
            }

            @Override
            public void onPermissionGranted(String... permission) {

            }

            @Override
            public void onRationalShow(String... permission) {
                // Unlike onPermissionDenied, this stores the default city and requests again
                // without checking whether the prompt can still be shown.
                spUtils.putString("cityName","北京");
                spUtils.putString("cityCode","101010100");
                UIUtils.showToastSafe("部分权限被禁止需要手动开启");
                getPermission();
            }
        });
    }


    //查询未读消息数
    private void getUnReadMessage() {
        V2TIMConversation v2TIMConversation = new V2TIMConversation();
        long unreadCount = v2TIMConversation.getUnreadCount();
        android.util.Log.i("answer",unreadCount+"条未读消息");
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, so the user must either agree or
     * quit.
     */
    private void showAgreeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_agree,null);
        CenterDialog agreeDialog = new CenterDialog(this);
        agreeDialog.setContentView(view);
        agreeDialog.setCanceledOnTouchOutside(false);
        agreeDialog.setCancelable(false);
        agreeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        agreeDialog.show();
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        Button button = view.findViewById(R.id.bt_agree);
        setTextView(tvContent);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitting ends the process, so nothing is persisted and the dialog shows again on
                // the next launch.
                MainActivity.this.finish();
                System.exit(0);
                agreeDialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the stored-agreement path in initView; the token read by the
                // earlier onResume triggers the profile request right away.
                initApplication();
                initData();
                if (!TextUtils.isEmpty(token)) {
                    userInfoPresenter.reqeust("Bearer "+token);
                }
                getPermission();
                // Persisting the flag makes later launches skip the dialog, and setting the field
                // lets onResume request the profile from now on.
                spUtils.putBoolean("userAgreement", true);
                isAgree = true;
                agreeDialog.dismiss();
            }
        });
    }

    /**
     * Builds the agreement text and turns the two bracketed document titles into colored links
     * that open UserAgreeActivity with a type extra.
     */
    private void setTextView(TextView tvContent) {
        String string = new String("感谢您使用趣单！在使用趣单前请先阅读并同意《用户协议》和《隐私政策》并遵守相关条款，我们将帮助您收集、使用、存储和共享您个人信息的情况以及您享有的相关权力充分理解各条款内容，特别是免除责任和限制责任的条款等内容，您承诺遵守本协议的全部内容，即产生法律约束力，届时您不应以未阅读本协议的内容或者未获得趣单对您问询的解答等理由主张协议无效要求或撤销本协议。不同意基于趣单平台账户为您提供服务。您需完成平台账户登录才可使用完整服务，如果您未完成账户登录，您将仅可以使用浏览、搜索服务。");
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        ClickableSpan userAgreeSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type","userAgree");
                intent(UserAgreeActivity.class,bundle);
            }
        };
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#53B7FF"));
        // Indices 21 to 27 cover the bracketed user-agreement title (characters 21 to 26, end
        // exclusive); changing the text before it shifts these offsets.
        builder.setSpan(userAgreeSpan,21,27,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan,21,27,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privateAgreeSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type","privateAgree");
                intent(UserAgreeActivity.class,bundle);

            }
            };
        // Indices 28 to 34 cover the bracketed privacy-policy title (characters 28 to 33), just
        // after the joining character at 27.
        builder.setSpan(privateAgreeSpan,28,34,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#53B7FF")),28,34,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable spans would be drawn but would not react to
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder);
    }

    @Override
    protected void destoryData() {
        // The location client is released only if permission was granted and construction
        // succeeded.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // Drops a pending delayed alias retry so the handler does not post it after the activity
        // is gone.
        mHandler.removeMessages(MSG_SET_ALIAS);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The middle cart button has no page; checking it leaves the current page shown, and its
        // click listener opens the login screen or the publish sheet instead.
        if (checkedId == R.id.home_btn) {
            showFragment(homeFragment);
        } else if (checkedId == R.id.circle_btn) {
            showFragment(squareFragment);
        } else if (checkedId == R.id.cart_btn) {
        } else if (checkedId == R.id.chat_btn) {
            showFragment(chatFragment);
        } else if (checkedId == R.id.me_btn) {
            showFragment(meFragment);
        }
    }

    /**
     * Bottom sheet offering to publish a dynamic post or an order; each choice dismisses the sheet
     * after starting its action.
     */
    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_send_order,null);
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.setContentView(view);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        LinearLayout llSendOrder = view.findViewById(R.id.ll_send_order);
        LinearLayout llSendDynamic = view.findViewById(R.id.ll_send_dynamic);
        tvCancel.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        llSendDynamic.setOnClickListener(v -> {
            intent(SendDynamicActivity.class);
            bottomDialog.dismiss();
        });
        llSendOrder.setOnClickListener(v -> {
            // isIdentity comes only from the last profile response, so before one arrives the
            // identity prompt is shown.
            if(isIdentity){
                intent(ChooseCateActivity.class);
            }else {
                showBindAccount();
            }
            bottomDialog.dismiss();
        });

    }

    /**
     * Reuses a generic bind-account layout, relabeling it as an identity-verification prompt;
     * confirming opens IdentityCheckedActivity.
     */
    private void showBindAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_account,null);
        builder.setView(view);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvName.setText("提示");
        tvTitle.setText("完成身份认证即可发布技能");
        tvSure.setText("去认证");
        AlertDialog alertDialog = builder.create();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               alertDialog.cancel();
                intent(IdentityCheckedActivity.class);
            }
        });
        alertDialog.show();
    }

    /**
     * Selecting the page already shown does nothing; otherwise the current page is hidden and the
     * target is added on first use or just shown, all in one transaction.
     */
    private void showFragment(Fragment targetFragment) {
        if (currentFragment != targetFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(currentFragment);
            currentFragment = targetFragment;
            // A fragment is added to the container only once; later visits only show it, so page
            // state is kept.
            if (!targetFragment.isAdded()) {
                ft.add(R.id.container, targetFragment).show(targetFragment).commit();
            } else {
                ft.show(targetFragment).commit();
            }
        }
    }
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Runs alias registration on the main looper so the callback can post delayed retries of
     * itself.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The alias string travels in msg.obj; other message codes are ignored.
            switch (msg.what) {

                case MSG_SET_ALIAS:
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
            }
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Only codes 0 and 6002 are handled; any other result is dropped without logging or
            // retry.
            switch (code) {
                case 0:
                    Log.i("answer","设置别名成功"+"+"+ mid);
                    getUnReadMessage();
                    break;
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    Log.i("answer","设置别名失败"+"+"+mid);
                    break;
            }
        }
    };
    /**
     * Queued instead of called directly, so the first attempt and later retries take the same
     * handler path.
     */
    private void setAlias(String alias) {
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only back key presses are consumed here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t = 10,000 ms stores exitTime; a second press at 11,500 ms gives
            // 1,500 ≤ 2,000, so the app exits, while one at 12,500 ms shows the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                UIUtils.showToastSafe(R.string.press_again_exit);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Handles the profile response and drives the chat login and push alias; failures are silently
     * ignored.
     */
    class UserInfoCall implements DataCall<User>{

        @Override
        public void success(User data, Object... args) {
            // The fresh id replaces the one loaded in onResume before it is used as the chat login
            // id and push alias.
            mid = data.getId();
            spUtils.putLong("mid",mid);
            spUtils.putString("wxOpenId",data.getWxOpenId());
            spUtils.putString("zfbOpenId",data.getZfbOpenId());
            spUtils.putString("payPwd",data.getPayPwd());
            spUtils.putBoolean("identity",data.isIdentityBool());
            spUtils.putInt("autoId",data.getAutoId());
            isIdentity = data.isIdentityBool();

            // Uses the signature read from preferences at the last resume; the push alias is
            // queued right after this call, without waiting for the login result.
            TUILogin.login(mid + "", userSig, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.i("answer","聊天登录成功");
                    V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                    // The avatar is only sent after a successful login and only when the profile
                    // has a non-empty image URL.
                    if (!TextUtils.isEmpty(data.getImgUrl())){
                        v2TIMUserFullInfo.setFaceUrl(data.getImgUrl());
                        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, null);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    Log.i("answer","聊天登录失败"+desc);

                }
            });

            //极光推送平台
            setAlias(mid+"");
        }

        @Override
        public void fail(ApiException e, Object... args) {

        }
    }
}
