/*
 * Shows the chat kit's conversation list and sends each tap to the right screen. initView creates
 * the presenter and attaches it to the layout before initDefault is called. Item taps open
 * SystemMessageActivity for the "qudan" conversation; any other conversation opens a kit chat
 * screen through startChatActivity, which passes a bundle built from the ConversationInfo. Avatar
 * taps open PersonalInfoActivity for every conversation except "qudan".
 */
package com.example.peibei.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.belbenia.common.core.WDFragment;
import com.example.peibei.R;
import com.example.peibei.ui.activity.PersonalInfoActivity;
import com.example.peibei.ui.activity.SystemMessageActivity;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListLayout;

public class ChatFragment  extends WDFragment {
    private ConversationPresenter presenter;
    @BindView(R.id.conversation_layout)
    ConversationLayout conversation_layout;


    @Override
    protected void initView() {
        // The presenter registers its conversation listener and is then handed to the layout, so
        // the list already has its presenter when initDefault runs.
        presenter = new ConversationPresenter();
        presenter.setConversationListener();
        conversation_layout.setPresenter(presenter);
        conversation_layout.initDefault();
        conversation_layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                String id = messageInfo.getId();
                // "qudan" is the system message conversation
                if (id.equals("qudan")){
                    intent(SystemMessageActivity.class);
                }else {
                    startChatActivity(messageInfo);
                }


            }
        });
        conversation_layout.getConversationList().setOnHeadClickListener(new ConversationListLayout.OnHeadClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                String id = messageInfo.getId();
                // Avatar taps on the "qudan" conversation do nothing. For any other conversation,
                // its id is passed under "mid" to the profile screen.
                if (!id.equals("qudan")){
                    Bundle bundle = new Bundle();
                    bundle.putString("mid",id);
                    intent(PersonalInfoActivity.class,bundle);
                }
            }
        });
    }

    /**
     * Builds the bundle the kit's chat screens are opened with. chatType is 2 for a group and 1
     * for a one-to-one chat. For example, a group conversation also gets faceUrl and groupType and
     * opens TUIGroupChatActivity.
     */
    private void startChatActivity(ConversationInfo info) {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", info.isGroup() ? 2 : 1);
        bundle.putString("chatId", info.getId());
        bundle.putString("chatName", info.getTitle());
        // The draft keys are added only when the conversation has a draft, so the receiving screen
        // can find them absent.
        if (info.getDraft() != null) {
            bundle.putString("draftText", info.getDraft().getDraftText());
            bundle.putLong("draftTime", info.getDraft().getDraftTime());
        }
        bundle.putBoolean("isTopChat", info.isTop());
        if (info.isGroup()) {
            bundle.putString("faceUrl", info.getIconPath());
            bundle.putString("groupType", info.getGroupType());
        }
        // The chat screen is chosen by its registered name through TUICore, not by a class
        // reference.
        if (info.isGroup()) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        } else {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public String getPageName() {
        return "消息Fragment";
    }
}
