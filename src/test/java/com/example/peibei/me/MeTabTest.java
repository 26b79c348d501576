/*
 * Robolectric tests of the Me tab and the Chat tab of the main activity, which comes from
 * MeTestBase along with member setup and the click, text and open helpers. The Me tests seed
 * followers, visitors and pending orders in the stub server, then check the counts shown, that
 * they refresh when the tab is shown again, and which activity each entry starts. Logged out,
 * entries lead to login instead. The chat test registers a conversation, then opens the system
 * messages, a chat and a profile from the conversation list.
 */
package com.example.peibei.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.peibei.R;
import com.example.peibei.start.StartTest;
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
import com.example.peibei.ui.activity.SystemMessageActivity;
import com.example.peibei.ui.fragment.ChatFragment;
import com.example.peibei.ui.fragment.MeFragment;
import com.tencent.qcloud.tuicore.ChatStandInActivity;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

import org.junit.Test;

import stubserver.Member;
import stubserver.OrderApi;

public class MeTabTest extends MeTestBase {

    private String started(int viewId) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        click(main, viewId);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private void pendingOrder(Member buyer, Member seller) {
        // A consume order with the given buyer and seller in PENDING status, keyed by a fresh
        // server id.
        OrderApi.Co c = new OrderApi.Co();
        c.id = server.nextId();
        c.buyer = buyer.id;
        c.seller = seller.id;
        c.status = OrderApi.PENDING;
        server.orders.consumes.put(c.id, c);
    }

    @Test
    public void loggedOutTheTabOffersLogin() {
        // A null member starts the app logged out, with the login prompt shown in place of the
        // user info block.
        MeFragment tab = startOnMeTab(null);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_go_login).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_userinfo).getVisibility());
        assertEquals(LoginActivity.class.getName(), started(R.id.tv_go_login));
        // Wallet and settings also lead to login while logged out.
        assertEquals(LoginActivity.class.getName(), started(R.id.ll_my_money));
        assertEquals(LoginActivity.class.getName(), started(R.id.rl_setting));
    }

    @Test
    public void loggedInTheTabShowsTheMemberAndItsCountsAndOpensEachEntry() {
        me = member("小美");
        me.serviceLevel = 3;
        Member a = member("甲"), b = member("乙");
        a.following.add(me.id);
        me.following.add(a.id);
        me.following.add(b.id);
        me.visitors.add(b.id);
        // me follows a and b, so tv_favorites shows 2, and only a follows me, so tv_follow shows
        // 1. One pending order has me as buyer, giving tv_count_one 1, and two have me as seller,
        // giving tv_count_two 2.
        pendingOrder(me, a);
        pendingOrder(a, me);
        pendingOrder(b, me);
        MeFragment tab = startOnMeTab(me);
        View v = tab.getView();
        assertEquals(View.GONE, v.findViewById(R.id.tv_go_login).getVisibility());
        assertEquals("小美", text(v, R.id.tv_nickname));
        assertEquals("ID：" + me.autoId, text(v, R.id.tv_id));
        // serviceLevel 3 is expected to give the level icon a drawable.
        assertNotNull(((ImageView) v.findViewById(R.id.iv_level)).getDrawable());
        assertEquals("2", text(v, R.id.tv_favorites));
        assertEquals("1", text(v, R.id.tv_follow));
        assertEquals("1", text(v, R.id.tv_visitor));
        assertEquals("1", text(v, R.id.tv_count_one));
        assertEquals("2", text(v, R.id.tv_count_two));

        // shown again after another tab: fresh numbers
        b.following.add(me.id);
        // Changed after the first render; leaving for the home tab and returning must reread them,
        // so followers become 2 and the new nickname shows.
        me.nickName = "小美美";
        click(main, R.id.home_btn);
        click(main, R.id.me_btn);
        assertEquals("2", text(v, R.id.tv_follow));
        assertEquals("小美美", text(v, R.id.tv_nickname));

        assertEquals(MyWelletActivity.class.getName(), started(R.id.ll_my_money));
        assertEquals(ISendBillActivity.class.getName(), started(R.id.ll_send_order));
        assertEquals(MyGetOrderActivity.class.getName(), started(R.id.ll_get_order));
        assertEquals(MyWaitOrderActivity.class.getName(), started(R.id.ll_wait_order));
        assertEquals(MyDynamicActivity.class.getName(), started(R.id.rl_my_dynamic));
        assertEquals(IdentityCheckedActivity.class.getName(), started(R.id.rl_identity));
        assertEquals(FeedbackActivity.class.getName(), started(R.id.rl_feedback));
        assertEquals(SettingActivity.class.getName(), started(R.id.rl_setting));
        assertEquals(EditInfoActivity.class.getName(), started(R.id.tv_edit));
        // Opened with a plain click, not started(), so the intent's "mid" extra can be read and
        // compared with the member's own id.
        click(main, R.id.iv_head);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(me.id), profile.getStringExtra("mid"));
    }

    /** The row of the conversation list with the title. */
    private ViewGroup row(ChatFragment chat, String title) {
        // Scans the conversation list's children for one whose texts contain the title. Returning
        // the first match and throwing when none matches makes a missing conversation fail the
        // test at once.
        ViewGroup list = ((ConversationLayout) chat.getView().findViewById(R.id.conversation_layout)).getConversationList();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) return (ViewGroup) list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void chatTabListsConversationsAndOpensChatsProfilesAndSystemMessages() {
        Member friend = member("阿友");
        loggedInOnMeTab("小美");
        ConversationInfo talk = new ConversationInfo();
        talk.setId(String.valueOf(friend.id));
        talk.setTitle("阿友");
        // Registered before the chat tab opens, so its list holds this conversation next to the
        // system one.
        ConversationPresenter.addConversation(talk);
        click(main, R.id.chat_btn);
        ChatFragment chat = (ChatFragment) StartTest.shown(main);

        SystemMessageActivity messages = open(main, row(chat, "系统消息"), SystemMessageActivity.class).get();
        RecyclerView list = messages.findViewById(R.id.rv_message);
        // The system messages screen lists seven messages, one of them carrying the checked text.
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("监考老师接待来访世纪大劫案发"));

        ChatStandInActivity talking = open(main, row(chat, "阿友"), ChatStandInActivity.class).get();
        assertEquals(String.valueOf(friend.id), talking.getIntent().getStringExtra("chatId"));
        // A member conversation opens a chat with the member's id as "chatId" and a chatType of 1.
        assertEquals(1, talking.getIntent().getIntExtra("chatType", 0));
        assertTrue(texts(talking.getWindow().getDecorView()).contains("阿友"));

        // A row's first child is the avatar: for a member it opens that member's profile, but for
        // the system conversation it starts nothing.
        PersonalInfoActivity profile = open(main, row(chat, "阿友").getChildAt(0), PersonalInfoActivity.class).get();
        assertEquals(String.valueOf(friend.id), profile.getIntent().getStringExtra("mid"));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("阿友"));
        // the system conversation's avatar opens nothing
        click(row(chat, "系统消息").getChildAt(0));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
