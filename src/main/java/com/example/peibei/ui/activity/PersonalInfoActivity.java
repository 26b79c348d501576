/*
 * Shows the profile of the member whose id arrives in the "mid" extra, with a dynamics page and a
 * sent-bills page plus actions for another member's page. initView reads the stored token and own
 * "mid", hides the action row on one's own page, builds the presenters and pages, then calls
 * loadUser. UserCall fills the header and keeps the returned User in user. Follow, unfollow and
 * block answers go to OperateCall, which reloads the profile so the buttons match the server.
 * Every action first runs checkLogin, which re-reads the token because the member may log in after
 * this screen opened.
 */
package com.example.peibei.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belbenia.common.bean.User;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.belbenia.common.util.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.peibei.R;
import com.example.peibei.service.presenter.FollowUserPresenter;
import com.example.peibei.service.presenter.GetOtherUserInfoPresenter;
import com.example.peibei.service.presenter.OperateBLPresenter;
import com.example.peibei.ui.adapter.MyPagerAdapter;
import com.example.peibei.ui.fragment.MyDynamicFragment;
import com.example.peibei.ui.fragment.MySendBillFragment;
import com.example.peibei.ui.utils.LevelImage;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;

/**
 * 个人主页：extra "mid" 指定的会员的资料、动态和发单；看别人时可以关注、拉黑、举报、私信
 */
public class PersonalInfoActivity extends WDActivity {

    ImageView iv_head;
    TextView tv_name;
    ImageView iv_level;
    TextView tv_id;
    TextView tv_address;
    TextView tv_sign;
    TextView tv_follow;
    LinearLayout ll_no_follow;
    LinearLayout ll_followed;
    LinearLayout ll_operate;
    TextView tv_black;
    SlidingTabLayout slide_tablayout;
    ViewPager viewpager;

    /**
     * The order must match the fragments list: MyPagerAdapter titles page i with mTitles[i], so
     * index 0 is the dynamics page and index 1 the sent-bills page.
     */
    private String[] mTitles = {"动态", "发单"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private SPUtils spUtils;
    private String token;
    /**
     * The shown member's id as a string. It is passed to the pages, the presenters, the report
     * screen and the chat; blocking converts it with Long.valueOf.
     */
    private String mid;
    /**
     * Null until the first successful UserCall. Until then black() ignores taps and chat() titles
     * the conversation with the raw id.
     */
    private User user;

    private GetOtherUserInfoPresenter getOtherUserInfoPresenter;
    private FollowUserPresenter followUserPresenter;
    private OperateBLPresenter operateBLPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        iv_level = findViewById(R.id.iv_level);
        tv_id = findViewById(R.id.tv_id);
        tv_address = findViewById(R.id.tv_address);
        tv_sign = findViewById(R.id.tv_sign);
        tv_follow = findViewById(R.id.tv_follow);
        ll_no_follow = findViewById(R.id.ll_no_follow);
        ll_followed = findViewById(R.id.ll_followed);
        ll_operate = findViewById(R.id.ll_operate);
        tv_black = findViewById(R.id.tv_black);
        slide_tablayout = findViewById(R.id.slide_tablayout);
        viewpager = findViewById(R.id.viewpager);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ll_no_follow.setOnClickListener(v -> follow());
        ll_followed.setOnClickListener(v -> unFollow());
        tv_black.setOnClickListener(v -> black());
        findViewById(R.id.tv_report).setOnClickListener(v -> report());
        findViewById(R.id.ll_chat).setOnClickListener(v -> chat());

        mid = getIntent().getExtras().getString("mid");
        spUtils = new SPUtils(this, "token");
        token = spUtils.getString("token");
        // The own id is stored as a long, so it is turned into a string to compare with mid. For
        // example, a stored 1024 gives "1024", which matches a mid of "1024" but not "01024".
        // Without a token the page never counts as one's own, even when the ids match.
        boolean isSelf = !TextUtils.isEmpty(token) && mid.equals(spUtils.getLong("mid") + "");
        // Your own page offers no follow, block, report or chat.
        ll_operate.setVisibility(isSelf ? View.GONE : View.VISIBLE);

        getOtherUserInfoPresenter = new GetOtherUserInfoPresenter(new UserCall());
        // The two operation presenters get separate OperateCall instances, and both reload the
        // profile the same way on success.
        followUserPresenter = new FollowUserPresenter(new OperateCall());
        operateBLPresenter = new OperateBLPresenter(new OperateCall());

        // Both pages are built once here from mid, in the same order as mTitles.
        fragments.add(new MyDynamicFragment(mid));
        fragments.add(new MySendBillFragment(mid));
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        slide_tablayout.setViewPager(viewpager);

        loadUser();
    }

    /**
     * Without a token no viewer is sent, so follow and block read as not set.
     */
    private void loadUser() {
        getOtherUserInfoPresenter.reqeust(mid, TextUtils.isEmpty(token) ? null : "Bearer " + token);
    }

    /**
     * True when logged in; otherwise opens the login screen.
     */
    private boolean checkLogin() {
        // The token is refreshed into the field so that the request that follows sends the current
        // token, not the one read in initView.
        token = spUtils.getString("token");
        if (TextUtils.isEmpty(token)) {
            intent(LoginActivity.class);
            return false;
        }
        return true;
    }

    private void follow() {
        if (checkLogin()) {
            // follow() passes 1 and unFollow() passes 0 as the first argument, to the same
            // presenter and callback.
            followUserPresenter.reqeust(1, "Bearer " + token, mid);
        }
    }

    private void unFollow() {
        if (checkLogin()) {
            followUserPresenter.reqeust(0, "Bearer " + token, mid);
        }
    }

    private void black() {
        if (!checkLogin() || user == null) {
            return;
        }
        // Unblocking is sent at once with 0. Blocking goes through the confirmation dialog, which
        // sends 1.
        if (user.isBlackList()) {
            operateBLPresenter.reqeust("Bearer " + token, Long.valueOf(mid), 0);
        } else {
            showBlackDialog();
        }
    }

    /**
     * Confirmation that reuses the dialog_bind_account layout, as ISendBillActivity does.
     */
    private void showBlackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_account, null);
        builder.setView(view);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvName.setText("提示");
        tvTitle.setText("拉黑后对方将无法关注你，确定拉黑吗？");
        tvSure.setText("拉黑");
        // The dialog is created before the click handlers are set because both handlers close it
        // through this reference.
        AlertDialog alertDialog = builder.create();
        tvCancel.setOnClickListener(v -> alertDialog.cancel());
        tvSure.setOnClickListener(v -> {
            // The dialog closes before the request is sent; the new state appears only after
            // OperateCall reloads the profile.
            alertDialog.cancel();
            operateBLPresenter.reqeust("Bearer " + token, Long.valueOf(mid), 1);
        });
        alertDialog.show();
    }

    private void report() {
        if (checkLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("mid", mid);
            // The report screen receives the reported member's id under the same "mid" key this
            // screen reads.
            intent(ReportActivity.class, bundle);
        }
    }

    private void chat() {
        if (!checkLogin()) {
            return;
        }
        Bundle bundle = new Bundle();
        // A one-to-one chat (chatType 1) with the member's id, titled with the nickname.
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", mid);
        bundle.putString("chatName", user == null ? mid : user.getNickName());
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }

    @Override
    protected void destoryData() {

    }

    class UserCall implements DataCall<User> {
        @Override
        public void success(User data, Object... args) {
            user = data;
            // Glide is bound to this activity, and CircleCrop turns the avatar into a circle.
            Glide.with(PersonalInfoActivity.this).load(data.getImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
            tv_name.setText(data.getNickName());
            LevelImage.setLevelImage(data.getServiceLevel(), iv_level);
            tv_id.setText("ID：" + data.getAutoId());
            // An empty area leaves the label blank rather than showing the "来自" prefix alone.
            tv_address.setText(TextUtils.isEmpty(data.getArea()) ? "" : "来自" + data.getArea());
            tv_sign.setText(data.getSign());
            tv_follow.setText("粉丝 " + data.getFollower());
            // Exactly one of the two follow buttons is visible, chosen by isFollow, so a tap
            // always sends the opposite of the current state.
            ll_followed.setVisibility(data.isFollow() ? View.VISIBLE : View.GONE);
            ll_no_follow.setVisibility(data.isFollow() ? View.GONE : View.VISIBLE);
            // The label follows the same isBlackList flag that black() branches on, so it always
            // names the action a tap will take.
            tv_black.setText(data.isBlackList() ? "取消拉黑" : "拉黑");
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // On failure the fields keep whatever they showed before, and user keeps its last
            // value.
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }

    /**
     * Follow and block answer no data; the profile is reloaded to show the new state.
     */
    class OperateCall implements DataCall<String> {
        @Override
        public void success(String data, Object... args) {
            loadUser();
        }

        @Override
        public void fail(ApiException e, Object... args) {
            // A failed operation does not reload, so the buttons keep showing the state before the
            // tap.
            UIUtils.showToastSafe(e.getDisplayMessage());
        }
    }
}
