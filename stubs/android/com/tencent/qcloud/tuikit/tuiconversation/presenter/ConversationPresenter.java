// Stand-in for TUIConversation's ConversationPresenter: holds this process's conversation list (the
// service's system conversation "qudan" and every chat opened through TUICore) and tells listening
// presenters' layouts when it changes.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ConversationPresenter {
    /**
     * One list for the whole process, starting with only the system entry; the real presenter
     * loads conversations from the IM SDK.
     */
    private static final List<ConversationInfo> CONVERSATIONS = new ArrayList<>();
    private static final List<WeakReference<ConversationPresenter>> LISTENING = new ArrayList<>();
    private Runnable onChanged;

    static {
        ConversationInfo system = new ConversationInfo();
        system.setId("qudan");
        system.setTitle("系统消息");
        CONVERSATIONS.add(system);
    }

    /** From now on this presenter hears of new conversations. */
    public void setConversationListener() {
        LISTENING.add(new WeakReference<>(this));
    }

    /** What to run when the list changes (set by ConversationLayout). */
    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public List<ConversationInfo> getConversations() {
        return CONVERSATIONS;
    }

    /** Puts the conversation at the top of the list, replacing one with the same id. Main thread only. */
    public static void addConversation(ConversationInfo info) {
        for (Iterator<ConversationInfo> it = CONVERSATIONS.iterator(); it.hasNext(); ) {
            if (Objects.equals(it.next().getId(), info.getId())) {
                it.remove();
            }
        }
        CONVERSATIONS.add(0, info);
        for (Iterator<WeakReference<ConversationPresenter>> it = LISTENING.iterator(); it.hasNext(); ) {
            ConversationPresenter presenter = it.next().get();
            if (presenter == null) {
                it.remove();
            } else if (presenter.onChanged != null) {
                presenter.onChanged.run();
            }
        }
    }
}
