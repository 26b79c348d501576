/*
 * Binds SquareFragment's tab layout and view pager into its fields and routes clicks on the send
 * button to its send method. The clickable view is kept so unbind can detach its listener along
 * with clearing the fields.
 */
package com.example.peibei.ui.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.google.android.material.tabs.TabLayout;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  /**
   * Kept so unbind can remove the listener, which holds a reference to the fragment.
   */
  private View sendOrderView;

  public SquareFragment_ViewBinding(final SquareFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    View view;
    // The message names the send method so that a missing view reports which binding needed it.
    sendOrderView = view = Utils.findRequiredView(source, R.id.iv_send_order, "method 'send'");
    // ButterKnife's debouncing listener ignores extra clicks that arrive within the same frame, so
    // a double tap calls send only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listener stops the old view from keeping the fragment reachable after unbind.
    sendOrderView.setOnClickListener(null);
    sendOrderView = null;
  }
}
