/*
 * Binds ll_chat on SendOrderDetailActivity and attaches click handlers: ll_chat calls chat and
 * iv_back calls back. Both handlers use DebouncingOnClickListener, which drops clicks that come in
 * quick succession. The clicked views are kept in fields so that unbind can detach the listeners;
 * iv_back is bound only to a method, not to a field.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class SendOrderDetailActivity_ViewBinding implements Unbinder {
  private SendOrderDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View view7f090293;

  private View view7f090222;

  public SendOrderDetailActivity_ViewBinding(SendOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendOrderDetailActivity_ViewBinding(SendOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The same view supplies both the field and the click handler, so a missing view fails here
    // for both.
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'll_chat' and method 'chat'");
    target.ll_chat = Utils.castView(view, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SendOrderDetailActivity target = this.target;
    // A second unbind call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_chat = null;

    // Removing the listeners stops a late click from calling into an activity that has been
    // released.
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
  }
}
