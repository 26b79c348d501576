/*
 * Runs the "me" tab. refresh() runs whenever the tab becomes visible, through onResume or
 * onHiddenChanged. It reads the token and either resets the header to the logged-out state or
 * requests the user info and the pending-order counts. UserInfoCall fills the header, stores the
 * password flags and then starts the dash request with the member id from its own answer, so the
 * dash counts always follow a successful user-info reply. Most taps go through open(), which sends
 * logged-out users to the login screen.
 */
package com.example.peibei.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.bean.DashData;
import com.belbenia.common.bean.MessageCount;
import com.belbenia.common.bean.User;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDFragment;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.peibei.R;
import com.example.peibei.service.presenter.DashDataPresenter;
import com.example.peibei.service.presenter.MessageCountPresenter;
import com.example.peibei.service.presenter.UserInfoPresenter;
import com.example.peibei.ui.activity.EditInfoActivity;
import com.example.peibei.ui.activity.FeedbackActivity;
import com.example.peibei.ui.activity.ISendBillActivity;
import com.example.peibei.ui.activity.IdentityCheckedActivity;
import com.example.peibei.ui.activity.LoginActivity;
import com.example.peibei.ui.activity.MyDynamicActivity;
import com.example.peibei.ui.activity.MyGetOrderActivity;
import com.example.peibei.ui.activity.MyWaitOrderActivity;
import com.example.peibei.ui.activity.MyWelletActivity;
import com.example.peibei.ui.activity.PersonalInfoActivity;
import com.example.peibei.ui.activity.SettingActivity;
import com.example.peibei.ui.utils.LevelImage;

/**
 * 我的Fragment：未登录时只显示去登录，登录后显示资料、关注/粉丝/访客数和待处理订单数
 */
public class MeFragment extends WDFragment {

    @BindView(R.id.iv_bg)
    ImageView bg;
    @BindView(R.id.tv_go_login)
    TextView goLogin;
    @BindView(R.id.rl_userinfo)
    RelativeLayout rlUserinfo;
    @BindView(R.id.tv_nickname)
    TextView nickname;
    @BindView(R.id.tv_id)
    TextView id;
    @BindView(R.id.iv_level)
    ImageView level;
    @BindView(R.id.tv_edit)
    TextView edit;
    @BindView(R.id.tv_favorites)
    TextView tv_favorites;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_visitor)
    TextView tv_visitor;
    @BindView(R.id.tv_count_one)
    TextView tv_count_one;
    @BindView(R.id.tv_count_two)
    TextView tv_count_two;
    @BindView(R.id.iv_head)
    ImageView iv_head;

    private SPUtils spUtils;
    /**
     * Holds the token read by the last refresh(). UserInfoCall reuses it for the dash request, so
     * both requests of one refresh send the same token.
     */
    private String token;
    private UserInfoPresenter userInfoPresenter;
    private DashDataPresenter dashDataPresenter;
    private MessageCountPresenter messageCountPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public String getPageName() {
        return "我的Fragment";
    }

    @Override
    protected void initView() {
        // refresh() and open() rely on spUtils and the presenters created here.
        spUtils = new SPUtils(getActivity(), "token");
        userInfoPresenter = new UserInfoPresenter(new UserInfoCall());
        dashDataPresenter = new DashDataPresenter(new DashCall());
        messageCountPresenter = new MessageCountPresenter(new CountCall());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the activity resumes while another tab is showing, this hidden fragment resumes as
        // well; the check skips the network calls in that case.
        if (!isHidden()) {
            refresh();
        }
    }

    /**
     * MainActivity hides and shows the tabs, so coming back to this tab does not resume it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        token = spUtils.getString("token");
        // When logged out every field is reset, so after a logout nothing from the previous
        // account stays on screen.
        if (TextUtils.isEmpty(token)) {
            goLogin.setVisibility(View.VISIBLE);
            rlUserinfo.setVisibility(View.GONE);
            // Clearing the drawables removes the avatar and background that Glide loaded for the
            // earlier account.
            iv_head.setImageDrawable(null);
            bg.setImageDrawable(null);
            tv_favorites.setText("0");
            tv_follow.setText("0");
            tv_visitor.setText("0");
            tv_count_one.setVisibility(View.GONE);
            tv_count_two.setVisibility(View.GONE);
        } else {
            goLogin.setVisibility(View.GONE);
            rlUserinfo.setVisibility(View.VISIBLE);
            // Only the user info and the counts are requested here; the dash counts are requested
            // from UserInfoCall once the member id is known.
            userInfoPresenter.reqeust("Bearer " + token);
            messageCountPresenter.reqeust("Bearer " + token);
        }
    }

    /**
     * Opens the screen when logged in, otherwise the login screen.
     */
    private void open(Class clazz) {
        // The token is read fresh rather than taken from the field, so a login or logout since the
        // last refresh is respected.
        if (TextUtils.isEmpty(spUtils.getString("token"))) {
            intent(LoginActivity.class);
        } else {
            intent(clazz);
        }
    }

    @OnClick(R.id.tv_go_login)
    void goLogin() {
        intent(LoginActivity.class);
    }

    @OnClick(R.id.tv_edit)
    void goEdit() {
        open(EditInfoActivity.class);
    }

    @OnClick(R.id.iv_head)
    void myUserInfo() {
        if (TextUtils.isEmpty(spUtils.getString("token"))) {
            intent(LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            // The own id is turned into a string the same way PersonalInfoActivity does for its
            // own-page check, so the opened page hides the follow, block, report and chat row.
            bundle.putString("mid", spUtils.getLong("mid") + "");
            intent(PersonalInfoActivity.class, bundle);
        }
    }

    @OnClick(R.id.ll_my_money)
    void myMoney() {
        open(MyWelletActivity.class);
    }

    @OnClick(R.id.rl_feedback)
    void feedback() {
        open(FeedbackActivity.class);
    }

    @OnClick(R.id.ll_send_order)
    void sendOrder() {
        open(ISendBillActivity.class);
    }

    @OnClick(R.id.ll_get_order)
    void getOrder() {
        open(MyGetOrderActivity.class);
    }

    @OnClick(R.id.ll_wait_order)
    void waitOrder() {
        open(MyWaitOrderActivity.class);
    }

    @OnClick(R.id.rl_setting)
    void setting() {
        open(SettingActivity.class);
    }

    @OnClick(R.id.rl_identity)
    void identityCheck() {
        // The toast shows only when logged in and the stored "identity" flag is set. Otherwise
        // open() runs, which still sends logged-out users to the login screen.
        if (!TextUtils.isEmpty(spUtils.getString("token")) && spUtils.getBoolean("identity")) {
            UIUtils.showToastSafe("您已完成身份认证");
        } else {
            open(IdentityCheckedActivity.class);
        }
    }

    @OnClick(R.id.rl_my_dynamic)
    void goMyDynamic() {
        open(MyDynamicActivity.class);
    }

    class UserInfoCall implements DataCall<User> {
        @Override
        public void success(User data, Object... args) {
            nickname.setText(data.getNickName());
            id.setText("ID：" + data.getAutoId());
            LevelImage.setLevelImage(data.getServiceLevel(), level);
            // The same URL loads twice: once cropped round for the avatar and once uncropped for
            // the header background.
            Glide.with(MeFragment.this).load(data.getImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
            Glide.with(MeFragment.this).load(data.getImgUrl()).into(bg);
            // "false" means no password is set yet; the password screens choose set or change mode by it.
            spUtils.putString("password", data.getPassword());
            spUtils.putString("payPwd", data.getPayPwd());
            // The id comes from this answer, so the counts do not wait for MainActivity to store "mid".
            dashDataPresenter.reqeust("Bearer " + token, Long.valueOf(data.getId()));
        }

        @Override
        public void fail(ApiException e, Object... args) {
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

    class DashCall implements DataCall<DashData> {
        @Override
        public void success(DashData data, Object... args) {
            // Each number is appended to "" because TextView.setText(int) would treat an int as a
            // string resource id.
            tv_favorites.setText(data.getFavorites() + "");
            tv_follow.setText(data.getFollower() + "");
            tv_visitor.setText(data.getVisitor() + "");
        }

        /**
         * A failure leaves the counts as they were: the last values shown, or zeros after a
         * logout.
         */
        @Override
        public void fail(ApiException e, Object... args) {

        }
    }

    /**
     * buyItCount badges 下单 (my purchases), serviceCount badges 接单 (orders I received).
     */
    class CountCall implements DataCall<MessageCount> {
        @Override
        public void success(MessageCount data, Object... args) {
            tv_count_one.setText(data.getBuyItCount() + "");
            // A badge is hidden at zero, so a count of 0 shows nothing rather than "0".
            tv_count_one.setVisibility(data.getBuyItCount() > 0 ? View.VISIBLE : View.GONE);
            tv_count_two.setText(data.getServiceCount() + "");
            tv_count_two.setVisibility(data.getServiceCount() > 0 ? View.VISIBLE : View.GONE);
        }

        /**
         * A failure leaves both badges as they were.
         */
        @Override
        public void fail(ApiException e, Object... args) {

        }
    }
}
