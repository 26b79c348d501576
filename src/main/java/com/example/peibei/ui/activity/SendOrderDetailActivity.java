/*
 * Shows an order's detail screen and lets the user start a one-to-one chat with the order's user.
 * initView reads the order id, user id, nickname and status from the intent extras. The chat
 * button builds a ConversationInfo from the user id and nickname and opens a chat page through
 * TUICore, passing a bundle of chat settings.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.core.WDActivity;
import com.example.peibei.R;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class SendOrderDetailActivity extends WDActivity {
    private String consumeOrderId;
    private String mid;
    private String nickName;
    private int status;

    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_order_detail;
    }

    @Override
    protected void initView() {
        // The activity expects to be started with extras. The keys "consumeOrderId", "userId",
        // "nickName" and "status" must match the sender's bundle.
        Bundle bundle = getIntent().getExtras();
        consumeOrderId = bundle.getString("consumeOrderId");
        mid = bundle.getString("userId");
        nickName = bundle.getString("nickName");
        status = bundle.getInt("status");

    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_chat)
    public void chat() {
        // A non-group conversation keyed by the user id, titled with the nickname.
        ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setType(2);
        conversationInfo.setId(mid);
        conversationInfo.setGroup(false);
        conversationInfo.setTitle(nickName);
        startChatActivity(conversationInfo);
    }
    private void startChatActivity(ConversationInfo conversationInfo) {
        Bundle bundle = new Bundle();
        // chatType is 1 for a single chat and 2 for a group. chatName becomes the chat page's
        // title.
        bundle.putInt("chatType", conversationInfo.isGroup() ? 2 : 1);
        bundle.putString("chatId", conversationInfo.getId());
        // 单聊或群聊主标题
        bundle.putString("chatName", conversationInfo.getTitle());
        // Draft text and time are copied only when the conversation has a draft.
        if (conversationInfo.getDraft() != null) {
            bundle.putString("draftText", conversationInfo.getDraft().getDraftText());
            bundle.putLong("draftTime", conversationInfo.getDraft().getDraftTime());
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop());
        // chat always sets group to false, so on that path the group-only extras are skipped and
        // TUIC2CChatActivity is opened.
        if (conversationInfo.isGroup()) {
            bundle.putString("faceUrl", conversationInfo.getIconPath());
            bundle.putString("groupType", conversationInfo.getGroupType());
        }
        if (conversationInfo.isGroup()) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        } else {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        }
    }
    @Override
    protected void destoryData() {

    }
}
