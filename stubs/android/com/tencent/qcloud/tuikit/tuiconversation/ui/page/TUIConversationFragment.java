// Stand-in for TUIConversation's TUIConversationFragment: a page showing the conversation list.
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

public class TUIConversationFragment extends Fragment {
    private final ConversationPresenter presenter = new ConversationPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets no row click listener, so taps open no chat, unlike the real fragment.
        ConversationLayout layout = new ConversationLayout(inflater.getContext());
        presenter.setConversationListener();
        layout.setPresenter(presenter);
        layout.initDefault();
        return layout;
    }
}
