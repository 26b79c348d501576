// Stand-in for TUICore's startActivity: the chat pages (TUIC2CChatActivity, TUIGroupChatActivity) all
// open ChatStandInActivity with the bundle, and the chat joins the in-memory conversation list.
package com.tencent.qcloud.tuicore;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

public class TUICore {

    public static void startActivity(String activityName, Bundle param) {
        ConversationInfo info = new ConversationInfo();
        info.setId(param.getString("chatId"));
        info.setGroup(param.getInt("chatType") == 2);
        info.setTitle(param.getString("chatName"));
        ConversationPresenter.addConversation(info);
        Intent intent = new Intent(TUILogin.appContext, ChatStandInActivity.class).putExtras(param);
        TUILogin.appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
