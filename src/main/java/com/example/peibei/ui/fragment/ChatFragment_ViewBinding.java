/*
 * Connects ChatFragment's conversation_layout field to the ConversationLayout with that id in the
 * inflated view. The lookup fails, naming the field, if the view is missing or is another type.
 * unbind clears the field and throws if it is called twice.
 */
package com.example.peibei.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.conversation_layout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversation_layout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversation_layout = null;
  }
}
