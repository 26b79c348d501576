/*
 * Binds ISendBillActivity's list and empty view from a root view and routes clicks on the back
 * view to back(). unbind clears both fields and that listener, and it throws if called again.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.example.peibei.ui.weight.EmptyRecyclerView;

public class ISendBillActivity_ViewBinding implements Unbinder {
  private ISendBillActivity target;

  /**
   * Held so that unbind can remove the back view's click listener.
   */
  private View view7f090222;

  @UiThread
  public ISendBillActivity_ViewBinding(ISendBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ISendBillActivity_ViewBinding(final ISendBillActivity target, View source) {
    this.target = target;

    View view;
    // The layout must declare this id as an EmptyRecyclerView, or the lookup throws with the field
    // name in its message.
    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", EmptyRecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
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
  @CallSuper
  public void unbind() {
    ISendBillActivity target = this.target;
    // A null target means this binding has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_list = null;
    target.empty_view = null;

    view7f090222.setOnClickListener(null);
    view7f090222 = null;
  }
}
