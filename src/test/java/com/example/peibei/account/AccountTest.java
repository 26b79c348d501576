/*
 * Drives the app's login and account screens end to end under Robolectric against the stub server,
 * starting each flow from the me tab as a user would. Each test taps views through click, which
 * idles after every tap, then reads the outcome from the latest toast, the server's member and
 * token maps, and the preferences file named token. A change of screen is followed by taking the
 * next started Intent and building that activity with next, so every step depends on the screen
 * before it having started exactly the expected one. WeChat answers are simulated by sending an
 * SDK response into WXEntryActivity.
 */
package com.example.peibei.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belbenia.common.bean.User;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.exception.ApiException;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.AppTestBase;
import com.example.peibei.R;
import com.example.peibei.service.presenter.UserInfoPresenter;
import com.example.peibei.start.StartTest;
import com.example.peibei.ui.activity.AboutUsActivity;
import com.example.peibei.ui.activity.AccountSafeActivity;
import com.example.peibei.ui.activity.CancellationActivity;
import com.example.peibei.ui.activity.LoginActivity;
import com.example.peibei.ui.activity.LoginForPasswordActivity;
import com.example.peibei.ui.activity.MainActivity;
import com.example.peibei.ui.activity.SettingActivity;
import com.example.peibei.ui.activity.SettingLoginPswActivity;
import com.example.peibei.ui.activity.UserAgreeActivity;
import com.example.peibei.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Fail;
import stubserver.Member;
import stubserver.PeibeiServer;

/** Issue 5: log in and account, each job started from the screen a user reaches it on. */
public class AccountTest extends AppTestBase {

    // ---- job 1: request an SMS code
    @Test
    public void smsCodeIsRequestedAndTheCountdownRuns() {
        LoginActivity login = loginScreen();
        TextView get = login.findViewById(R.id.tv_get_sem);
        // An empty phone field is refused with the invalid-number toast, and so is the seven-digit
        // number below; the empty smsCodes check shows that neither request reached the server.
        click(login, R.id.tv_get_sem);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.tv_get_sem);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.smsCodes.isEmpty());

        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_get_sem);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.smsCode("13800000001"));
        // Once a code is sent the button is disabled and counts down: idling 10 seconds leaves 60
        // - 10 = 50 seconds on it, and 50 more end the countdown, which restores the label and
        // re-enables the button.
        assertFalse(get.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50秒", get.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals("获取", get.getText().toString());
        assertTrue(get.isEnabled());
    }

    // ---- job 2: log in with the SMS code
    @Test
    public void smsLoginStoresTheSessionAndMainLoadsTheMember() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, "13800000002");
        click(login, R.id.tv_get_sem);
        String code = server.smsCode("13800000002");
        type(login, R.id.et_sem, code);
        click(login, R.id.bt_login);
        // The consent checkbox is checked before the code itself, so even a valid code is refused
        // while the box is unticked.
        assertEquals("登录前，请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login, R.id.et_sem, "");
        click(login, R.id.bt_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Chooses a code that must differ from the real one: if the server sent 000000 the test
        // types 111111, and otherwise it types 000000.
        type(login, R.id.et_sem, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.bt_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A rejected code creates no member; the member exists only after the next, successful
        // attempt.
        assertNull(server.memberByMobile("13800000002"));

        type(login, R.id.et_sem, code);
        click(login, R.id.bt_login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Member m = server.memberByMobile("13800000002");
        SPUtils sp = sp();
        // The stored token must map to the new member's id in the server's token table, and the
        // stored userSig must match what the server computes for that member.
        assertEquals(Long.valueOf(m.id), server.tokens.get(sp.getString("token")));
        assertEquals(server.userSig(m), sp.getString("userSig"));
        // mid and autoId are asserted only after MainActivity has been built and idled.
        MainActivity main = next(MainActivity.class);
        assertEquals(m.id, sp.getLong("mid"));
        assertEquals(m.autoId, sp.getInt("autoId"));
        click(main, R.id.me_btn);
        // Expects the nickname the server gives a new member, built from the last four digits of
        // the mobile.
        assertEquals("用户0002", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
    }

    // ---- job 3: log in with a password
    @Test
    public void passwordLoginFromTheLoginScreen() {
        Member m = server.newMember("13800000003");
        m.password = "abc123";
        LoginActivity login = loginScreen();
        click(login, R.id.tv_login_password);
        LoginForPasswordActivity pwd = next(LoginForPasswordActivity.class);
        // Switching to password login finishes the SMS login screen.
        assertTrue(login.isFinishing());
        passwordLogin(pwd, "13800000003", "abc124");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed password login leaves the token preference empty.
        assertEquals("", sp().getString("token"));

        passwordLogin(pwd, "13800000003", "abc123");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);
        assertEquals(m.id, sp().getLong("mid"));
    }

    // ---- job 4: log in with WeChat
    @Test
    public void weChatLoginThroughWxEntry() {
        LoginActivity login = loginScreen();
        // The log is cleared first so that the signature-check message found below can only come
        // from this tap.
        ShadowLog.clear();
        click(login, R.id.ll_login_wx);
        // no WeChat on the host: the SDK checks for it and sends nothing out
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("sendReq failed for wechat app signature check failed")));
        // The tap starts no screen, so the only way forward is the simulated answer from
        // weChatAnswers.
        assertNull(started());

        // errCode 0 with a code is the success answer; WXEntryActivity turns it into a login and
        // finishes itself.
        weChatAnswers(0, "wx-code-4");
        WXEntryActivity wx = next(WXEntryActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());

        Member m = null;
        // The member is found by the open id the stub derives from the code, because the test
        // never learns its mobile.
        for (Member o : server.members.values()) if (PeibeiServer.wxOpenId("wx-code-4").equals(o.wxOpenId)) m = o;
        assertEquals(Long.valueOf(m.id), server.tokens.get(sp().getString("token")));
        assertEquals(server.userSig(m), sp().getString("userSig"));
        next(MainActivity.class);
        assertEquals(m.id, sp().getLong("mid"));
    }

    @Test
    public void aRefusedChatSignatureAfterLoginIsShown() {
        // Replacing the chat-signature route with one that throws Fail makes the userSig request
        // that follows each login fail with that message.
        server.routes.put("/qw/app/im/userSig", r -> {
            throw new Fail("聊天签名获取失败");
        });
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, "13800000012");
        click(login, R.id.tv_get_sem);
        type(login, R.id.et_sem, server.smsCode("13800000012"));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.bt_login);
        assertEquals("聊天签名获取失败", ShadowToast.getTextOfLatestToast());
        // The SMS login is refused even though the server accepted the code: the failure toast
        // shows and no main screen is started.
        assertNull(started());

        server.newMember("13800000013").password = "abc123";
        // The password screen is built directly here rather than reached from the login screen, to
        // check the same rule on the second login path.
        passwordLogin(Robolectric.buildActivity(LoginForPasswordActivity.class).setup().get(), "13800000013", "abc123");
        assertEquals("聊天签名获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void weChatRefusalOrAForeignStartLogsNobodyIn() {
        // Answers -2 and -4 each get their own toast, cancelled and failed, and each finishes the
        // entry activity.
        weChatAnswers(-2, null);
        WXEntryActivity cancelled = next(WXEntryActivity.class);
        assertEquals("已取消微信登录", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        weChatAnswers(-4, null);
        WXEntryActivity denied = next(WXEntryActivity.class);
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
        // An entry activity started with no SDK answer in its Intent also finishes at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        // None of the three paths may create a member, store a token or open another screen.
        assertTrue(server.members.isEmpty());
        assertEquals("", sp().getString("token"));
        assertNull(started());
    }

    // ---- job 5: user agreement and privacy policy
    @Test
    public void agreementPagesLoadFromTheDialogAndTheLoginLinks() {
        // Without the agreement flag, the started app shows the agreement dialog, whose text
        // carries two clickable spans.
        MainActivity main = StartTest.startApp();
        Dialog agree = ShadowDialog.getLatestDialog();
        TextView content = agree.findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // links[1] opens the privacy policy and links[0] the user agreement, each in a
        // UserAgreeActivity that loads a page under the stub server's base URL.
        links[1].onClick(content);
        assertEquals(server.base() + "/pages/companyPolicy.html", page(next(UserAgreeActivity.class)));
        links[0].onClick(content);
        assertEquals(server.base() + "/pages/userAgree.html", page(next(UserAgreeActivity.class)));
        // Agreeing closes the dialog so the login screen can then be reached from the same running
        // app.
        agree.findViewById(R.id.bt_agree).performClick();
        idle();

        LoginActivity login = goLogin(main);
        click(login, R.id.tv_user_Agree);
        assertEquals(server.base() + "/pages/userAgree.html", page(next(UserAgreeActivity.class)));
        click(login, R.id.tv_private_agree);
        assertEquals(server.base() + "/pages/companyPolicy.html", page(next(UserAgreeActivity.class)));
    }

    // ---- job 6: set and change the login password
    @Test
    public void loginPasswordIsSetThenChangedAndPasswordLoginFollows() {
        Member m = loggedIn("13800000006");
        ActivityController<AccountSafeActivity> safe = accountSafe();
        assertEquals("13800000006", ((TextView) safe.get().findViewById(R.id.tv_mobile)).getText().toString());
        SettingLoginPswActivity set = loginPswScreen(safe);
        // With no password yet, the old-password row is hidden, which is why fillPsw is passed
        // null for it.
        assertEquals(View.GONE, set.findViewById(R.id.ll_old_psw).getVisibility());
        fillPsw(set, null, "abc123", "abc123");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        assertEquals("abc123", m.password);

        // Pausing and resuming runs the account screen's resume path again, and idling lets its
        // reload answer, so the next tap opens the screen in change mode with the old-password row
        // shown.
        safe.pause().resume();
        idle();
        SettingLoginPswActivity change = loginPswScreen(safe);
        assertEquals(View.VISIBLE, change.findViewById(R.id.ll_old_psw).getVisibility());
        fillPsw(change, "abc123", "xyz789", "xyz789");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals("xyz789", m.password);

        // The old password now fails and the new one succeeds, which proves the change reached the
        // server.
        LoginForPasswordActivity pwd = Robolectric.buildActivity(LoginForPasswordActivity.class).setup().get();
        passwordLogin(pwd, "13800000006", "abc123");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        passwordLogin(pwd, "13800000006", "xyz789");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);
    }

    @Test
    public void aFirstPasswordIsKeptSoTheScreenReopensToChangeIt() {
        // Unlike the test above, there is no idle() between resume and the tap, so the account
        // screen must already know a password exists without waiting for its reload.
        Member m = loggedIn("13800000026");
        ActivityController<AccountSafeActivity> safe = accountSafe();
        fillPsw(loginPswScreen(safe), null, "abc123", "abc123");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // back on the account screen, the row is tapped again before its reload has answered
        safe.pause().resume();
        safe.get().findViewById(R.id.rl_login_psw).performClick();
        // The password screen is built from the started Intent directly, skipping next() and its
        // idle, so nothing pending runs before the old-password row is checked.
        SettingLoginPswActivity change = Robolectric.buildActivity(SettingLoginPswActivity.class, started()).setup().get();
        assertEquals(View.VISIBLE, change.findViewById(R.id.ll_old_psw).getVisibility());
        fillPsw(change, "abc123", "xyz789", "xyz789");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("xyz789", m.password);
    }

    @Test
    public void loginPasswordScreenRefusesBadInputInBothModes() {
        Member m = loggedIn("13800000016");
        ActivityController<AccountSafeActivity> safe = accountSafe();
        SettingLoginPswActivity set = loginPswScreen(safe);
        // Set mode refuses an empty new password, a mismatched confirmation and a password that is
        // too short (3 characters against the 6 to 20 range); each leaves the member without a
        // password and the screen open.
        fillPsw(set, null, "", "abc123");
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        fillPsw(set, null, "abc123", "abc124");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        fillPsw(set, null, "abc", "abc");
        assertEquals("密码长度为6-20位", ShadowToast.getTextOfLatestToast());
        assertNull(m.password);
        assertFalse(set.isFinishing());

        // The member is given a password on the server side and the account screen is reloaded, so
        // the next opening is in change mode.
        m.password = "abc123";
        safe.pause().resume();
        idle();
        SettingLoginPswActivity change = loginPswScreen(safe);
        // Change mode checks, in order, an empty old password, an empty confirmation, a new
        // password equal to the old one, a mismatched confirmation and a wrong old password, and
        // none of them changes the stored password.
        fillPsw(change, "", "xyz789", "xyz789");
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        fillPsw(change, "abc123", "xyz789", "");
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        fillPsw(change, "abc123", "abc123", "abc123");
        assertEquals("新旧密码不能一样", ShadowToast.getTextOfLatestToast());
        fillPsw(change, "abc123", "xyz789", "xyz788");
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        fillPsw(change, "abc124", "xyz789", "xyz789");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", m.password);
        assertFalse(change.isFinishing());
    }

    // ---- job 7: log out
    @Test
    public void logoutAfterConfirmClearsTheSessionAndOpensLogin() {
        loggedIn("13800000007");
        SettingActivity setting = settings();
        click(setting, R.id.btn_login_out);
        // The confirm dialog is the latest shown dialog; cancel closes it and leaves the session
        // intact.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(sp().getString("token").isEmpty());

        click(setting, R.id.btn_login_out);
        // Confirming clears token and mid, finishes the settings screen and starts the login
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("", sp().getString("token"));
        assertEquals(0, sp().getLong("mid"));
        assertTrue(setting.isFinishing());
        next(LoginActivity.class);
    }

    // ---- job 8: delete the account
    @Test
    public void accountDeletionRemovesTheMemberAndItsToken() {
        Member m = loggedIn("13800000008");
        // The token is read before deletion so that it can be replayed afterwards.
        String token = sp().getString("token");
        ActivityController<AccountSafeActivity> safe = accountSafe();
        click(safe.get(), R.id.rl_cancellation);
        CancellationActivity cancel = next(CancellationActivity.class);
        click(cancel, R.id.bt_submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定销毁当前账号吗？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        idle();
        assertFalse(server.members.containsKey(m.id));
        assertEquals("", sp().getString("token"));
        assertTrue(cancel.isFinishing());
        next(LoginActivity.class);

        // A one-element array lets the anonymous callback hand its message back to the test.
        String[] refused = new String[1];
        new UserInfoPresenter(new DataCall<User>() {
            @Override
            public void success(User data, Object... args) {
            }

            @Override
            public void fail(ApiException e, Object... args) {
                refused[0] = e.getDisplayMessage();
            }
        }).reqeust("Bearer " + token);
        // The deleted member's old token is now refused with the please-log-in message.
        idle();
        assertEquals("请先登录", refused[0]);
    }

    // ---- job 9: about us
    @Test
    public void aboutUsShowsItsText() {
        loggedIn("13800000009");
        SettingActivity setting = settings();
        click(setting, R.id.rl_about_us);
        AboutUsActivity about = next(AboutUsActivity.class);
        // innerText gathers all the text under the content view, so the check does not depend on
        // which view holds the phrase.
        assertTrue(shadowOf((View) about.findViewById(android.R.id.content)).innerText().contains("技能发布与预约平台"));
        click(about, R.id.iv_back);
        assertTrue(about.isFinishing());
    }

    // ---- helpers

    private static SPUtils sp() {
        // Every read and write of session data goes through the preferences file named token.
        return new SPUtils(RuntimeEnvironment.getApplication(), "token");
    }

    /**
     * Every tap is followed by idle(), so callers can assert on toasts and server state right
     * after click returns.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Only sets the text; the value is read when a later click submits the form.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** the next screen the app started (the location permission requests of MainActivity skipped) */
    private static Intent started() {
        // Intents without a component are discarded; null means no started activity is left in the
        // queue.
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    /** builds the activity the app just started, from the Intent it started it with */
    private static <T extends Activity> T next(Class<T> type) {
        // Asserts that the started screen has the expected class, then builds it from that Intent
        // so its extras reach the activity, and idles before returning it.
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    /** WeChat answers the app's WXEntryActivity through the SDK's own channel, as it does on a phone */
    private static void weChatAnswers(int errCode, String code) {
        // The response is written into extras the way the SDK serialises it, with the wx_token_key
        // entry added alongside.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Context app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Target package and class route the message to this app's WXEntryActivity, and send must
        // answer true for the test to go on.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = extras;
        assertTrue(MMessageActV2.send(app, args));
    }

    private static String page(UserAgreeActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.fullWebView)).getLastLoadedUrl();
    }

    /** the me tab of a started app */
    private static MainActivity meTab() {
        // userAgreement is set before startup, so the agreement dialog that job 5 meets does not
        // appear.
        sp().putBoolean("userAgreement", true);
        MainActivity main = StartTest.startApp();
        click(main, R.id.me_btn);
        return main;
    }

    private static LoginActivity goLogin(MainActivity main) {
        click(main, R.id.me_btn);
        // StartTest.shown answers the fragment on screen, and its go-to-login entry opens
        // LoginActivity.
        StartTest.shown(main).getView().findViewById(R.id.tv_go_login).performClick();
        return next(LoginActivity.class);
    }

    private static LoginActivity loginScreen() {
        return goLogin(meTab());
    }

    private static SettingActivity settings() {
        MainActivity main = meTab();
        StartTest.shown(main).getView().findViewById(R.id.rl_setting).performClick();
        return next(SettingActivity.class);
    }

    /**
     * Returns the controller rather than the activity so tests can pause and resume the account
     * screen.
     */
    private static ActivityController<AccountSafeActivity> accountSafe() {
        SettingActivity setting = settings();
        click(setting, R.id.rl_account_safe);
        Intent intent = started();
        assertEquals(AccountSafeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AccountSafeActivity> c = Robolectric.buildActivity(AccountSafeActivity.class, intent).setup();
        idle();
        return c;
    }

    private static SettingLoginPswActivity loginPswScreen(ActivityController<AccountSafeActivity> safe) {
        click(safe.get(), R.id.rl_login_psw);
        return next(SettingLoginPswActivity.class);
    }

    private static void fillPsw(SettingLoginPswActivity a, String old, String psw, String sure) {
        // old is null in set mode, where the old-password field is hidden and is left untouched.
        if (old != null) type(a, R.id.et_old_psw, old);
        type(a, R.id.et_new_psw, psw);
        type(a, R.id.et_new_psw_sure, sure);
        click(a, R.id.bt_submit);
    }

    private static void passwordLogin(LoginForPasswordActivity a, String mobile, String pwd) {
        type(a, R.id.et_phone, mobile);
        type(a, R.id.et_password, pwd);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        // The consent checkbox is ticked on every attempt, so consent never stops these logins.
        click(a, R.id.bt_login);
    }
}
