/*
 * Robolectric tests of the wallet reached from the me tab: balance display, withdrawal to Alipay
 * with fee and pay password, refusals, binding an Alipay account through the SDK's result screen,
 * and the paged bill list grouped by day. Money is given with server.credit, and account data is
 * set on the server's Member before or between screens. The app only sees it when a screen loads
 * or reloads the member. Every amount is checked both on screen and against the server's balance,
 * bills and transfers.
 */
package com.example.peibei.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.AlipayResultActivity;
import com.example.peibei.R;
import com.example.peibei.ui.activity.BillRecordActivity;
import com.example.peibei.ui.activity.BindPayAccountActivity;
import com.example.peibei.ui.activity.MyWelletActivity;
import com.example.peibei.ui.activity.SettingActivity;
import com.example.peibei.ui.activity.WithdrawalActivity;
import com.example.peibei.ui.fragment.MeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;

import stubserver.Bill;
import stubserver.PeibeiServer;

public class WalletTest extends MeTestBase {

    private WithdrawalActivity withdrawalScreen(MeFragment tab) {
        MyWelletActivity wallet = open(main, tab.getView().findViewById(R.id.ll_my_money), MyWelletActivity.class).get();
        return open(wallet, R.id.bt_withdrawal, WithdrawalActivity.class).get();
    }

    @Test
    public void walletShowsTheBalanceFromTheServer() {
        MeFragment tab = loggedInOnMeTab("小钱");
        // Credited after login but before the wallet opens, so the wallet's load already sees it.
        server.credit(me, 88.5, 0, "充值");
        MyWelletActivity wallet = open(main, tab.getView().findViewById(R.id.ll_my_money), MyWelletActivity.class).get();
        assertEquals("88.5", text(wallet, R.id.tv_my_money));
    }

    @Test
    public void withdrawToAlipayAsksTheFeeThenThePayPassword() {
        // The Alipay id and pay password are set before startOnMeTab, so the app loads a member
        // that is already bound and has a password.
        me = member("小钱");
        server.credit(me, 100, 0, "充值");
        me.zfbOpenId = PeibeiServer.zfbUserId("code1");
        me.payPwd = "123456";
        MeFragment tab = startOnMeTab(me);
        WithdrawalActivity w = withdrawalScreen(tab);
        assertEquals("￥100.0", text(w, R.id.tv_money_have));

        // Checks run in a fixed order: payout method first, then the amount.
        click(w, R.id.bt_submit);
        assertEquals("请选择到账方式", ShadowToast.getTextOfLatestToast());
        click(w, R.id.rl_choose_type);
        // With an account bound, the method dialog's tv_submit selects Alipay.
        click(dialog().findViewById(R.id.tv_submit));
        assertEquals("支付宝", text(w, R.id.tv_cache));
        click(w, R.id.bt_submit);
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) w.findViewById(R.id.et_money)).setText("50");
        click(w, R.id.bt_submit);
        Dialog pay = dialog();
        assertEquals("￥50.00", text(pay.findViewById(android.R.id.content), R.id.tv_money));
        // The fee is a flat ￥1: the 50 withdrawn plus the fee take the balance from 100 to 49.0,
        // and the bill records -51.
        assertEquals("￥1", text(pay.findViewById(android.R.id.content), R.id.tv_fee));
        ((EditText) pay.findViewById(R.id.cedittext)).setText("123456");
        idle();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isShowing());
        assertEquals("￥49.0", text(w, R.id.tv_money_have));
        Bill bill = server.bills.get(server.bills.size() - 1);
        assertEquals(-51, bill.money, 0.001);
        assertEquals(1, server.transfers.size());
        assertEquals(me.zfbOpenId, server.transfers.get(0).getString("account"));
        BillRecordActivity bills = open(w, R.id.tv_order_history, BillRecordActivity.class).get();
        // Row 0 is the newest bill, the withdrawal just made.
        View latest = ((RecyclerView) bills.findViewById(R.id.rv_bill_record)).getChildAt(0);
        assertEquals("提现到支付宝", text(latest, R.id.tv_type));
        assertEquals("-51.00", text(latest, R.id.tv_money));
    }

    @Test
    public void withdrawalRefusals() {
        MeFragment tab = loggedInOnMeTab("小钱");
        server.credit(me, 100, 0, "充值");
        WithdrawalActivity w = withdrawalScreen(tab);
        // no account bound: the screen offers binding
        click(w, R.id.rl_choose_type);
        // With nothing bound, the method dialog's tv_sure leads to the bind screen instead of
        // selecting a method.
        ActivityController<BindPayAccountActivity> bind = open(w, dialog().findViewById(R.id.tv_sure), BindPayAccountActivity.class);

        // bound and a pay password set meanwhile; the app reloads the member when it comes back
        me.zfbOpenId = PeibeiServer.zfbUserId("code2");
        me.payPwd = "123456";
        // Destroying the bind screen and resuming main makes the app reload the member; the
        // withdrawal screen is then opened again so it starts from the new state.
        backToMain(bind);
        w = withdrawalScreen(tab);
        click(w, R.id.rl_choose_type);
        click(dialog().findViewById(R.id.tv_submit));
        ((EditText) w.findViewById(R.id.et_money)).setText("100");
        click(w, R.id.bt_submit);
        // 100 plus the ￥1 fee is 101, more than the balance of 100, so the app refuses before
        // asking for the password.
        assertEquals("余额不足（含手续费￥1）", ShadowToast.getTextOfLatestToast());
        ((EditText) w.findViewById(R.id.et_money)).setText("10");
        click(w, R.id.bt_submit);
        ((EditText) dialog().findViewById(R.id.cedittext)).setText("654321");
        idle();
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the balance untouched.
        assertEquals(100, me.balance, 0.001);
    }

    @Test
    public void bindAlipayThroughTheSdkAnswer() throws Exception {
        MeFragment tab = loggedInOnMeTab("小钱");
        SettingActivity settings = open(main, tab.getView().findViewById(R.id.rl_setting), SettingActivity.class).get();
        BindPayAccountActivity bind = open(settings, R.id.rl_bind_account, BindPayAccountActivity.class).get();
        // A new member has no Alipay account bound.
        assertEquals("未绑定", text(bind, R.id.tv_zfb));
        click(bind, R.id.rl_wx);
        assertEquals("微信绑定暂未开通", ShadowToast.getTextOfLatestToast());

        // An Alipay app on the phone (under the host the SDK otherwise shows its landing web page, which keeps
        // no callback): its signature is no certificate, which the SDK's key check lets pass.
        PackageInfo alipayApp = new PackageInfo();
        alipayApp.packageName = "com.eg.android.AlipayGphone";
        alipayApp.versionCode = 200;
        alipayApp.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        alipayApp.applicationInfo = new ApplicationInfo();
        alipayApp.applicationInfo.packageName = alipayApp.packageName;
        shadowOf(bind.getPackageManager()).installPackage(alipayApp);
        // (the SDK refuses a second authorisation within 3 s of the last one, its clock starting with the process)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        while (shadowOf(bind).getNextStartedActivity() != null) ;
        // The drain loop above makes sure the intent read next is the one started by this click,
        // addressed to the installed package.
        click(bind, R.id.rl_zfb);
        Intent alipay = shadowOf(bind).getNextStartedActivity();
        assertEquals("com.eg.android.AlipayGphone", alipay.getPackage());
        // Nothing is bound until the answer comes back.
        assertEquals(null, me.zfbOpenId);
        // Alipay answers the session of its payload through the SDK's result screen, with the auth code.
        String payload = new String(Base64.decode(alipay.getData().getQueryParameter("payload"), Base64.DEFAULT), "UTF-8");
        Bundle result = new Bundle();
        result.putString("auth_code", "authcode42");
        // Building the SDK's result screen with the session and a bundle holding auth_code stands
        // for Alipay's reply; setup delivers it to the waiting request.
        Robolectric.buildActivity(AlipayResultActivity.class, new Intent()
                .putExtra("session", new JSONObject(payload).getString("session"))
                .putExtra("result", result)).setup();
        idle();
        assertEquals("绑定支付宝成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已绑定", text(bind, R.id.tv_zfb));
        // The server turns the auth code into the stored user id with the same zfbUserId mapping
        // the test uses.
        assertEquals(PeibeiServer.zfbUserId("authcode42"), me.zfbOpenId);
        // the withdrawal screen now offers the account instead of binding
        WithdrawalActivity w = withdrawalScreen(tab);
        click(w, R.id.rl_choose_type);
        click(dialog().findViewById(R.id.tv_submit));
        assertEquals("支付宝", text(w, R.id.tv_cache));
    }

    @Test
    public void billRecordsByDateWithPagingAndDetail() {
        me = member("小钱");
        ZoneId zone = ZoneId.systemDefault();
        // The server's clock is fixed so bills fall on two known days: three credits of 1 on the
        // first day, then 22 credits of 2 on the next.
        server.clock = Clock.fixed(Instant.parse("2024-05-01T03:00:00Z"), zone);
        for (int i = 0; i < 3; i++) server.credit(me, 1, 0, "五一充值");
        server.clock = Clock.fixed(Instant.parse("2024-05-02T03:00:00Z"), zone);
        for (int i = 0; i < 22; i++) server.credit(me, 2, 0, "充值" + i);
        MeFragment tab = startOnMeTab(me);
        MyWelletActivity wallet = open(main, tab.getView().findViewById(R.id.ll_my_money), MyWelletActivity.class).get();
        BillRecordActivity bills = open(wallet, R.id.tv_order_history, BillRecordActivity.class).get();
        RecyclerView days = bills.findViewById(R.id.rv_bill_record);
        // The first page holds 20 bills, newest first, and all 20 are from the later day, so there
        // is one day group with 20 rows.
        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals(20, ((RecyclerView) days.getChildAt(0).findViewById(R.id.rv_bill_detail)).getAdapter().getItemCount());

        ((SmartRefreshLayout) bills.findViewById(R.id.refreshLayout)).autoLoadMore();
        idle();
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals("2024-05-02", text(days.getChildAt(0), R.id.tv_time));
        assertEquals(22, ((RecyclerView) days.getChildAt(0).findViewById(R.id.rv_bill_detail)).getAdapter().getItemCount());
        // Scrolling lays out the second group's row so findViewByPosition can return it.
        days.scrollToPosition(1);
        idle();
        View day2 = days.getLayoutManager().findViewByPosition(1);
        assertEquals("2024-05-01", text(day2, R.id.tv_time));
        RecyclerView may1 = day2.findViewById(R.id.rv_bill_detail);
        assertEquals(3, may1.getAdapter().getItemCount());
        assertEquals("+1.00", text(may1.getChildAt(0), R.id.tv_money));

        // Row 0 of the earlier day is its newest credit, the third of 1, so the detail shows a
        // balance of 3.0.
        click(may1.getChildAt(0));
        String detail = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(detail, detail.contains("说明：五一充值") && detail.contains("余额：3.0"));
    }
}
