/*
 * ButterKnife view binding for BindPayAccountActivity. The constructor looks up the two status
 * labels and the three clickable rows in the activity's decor view, stores the labels on the
 * activity, and wires clicks to bindZfb, bindWx and back. unbind reverses this and may run only
 * once.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class BindPayAccountActivity_ViewBinding implements Unbinder {
  private BindPayAccountActivity target;

  private View rlZfb;

  private View rlWx;

  private View ivBack;

  public BindPayAccountActivity_ViewBinding(BindPayAccountActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPayAccountActivity_ViewBinding(final BindPayAccountActivity target, View source) {
    this.target = target;

    View view;
    // Fails fast with the quoted description if the id is missing or the view is not a TextView.
    target.tv_zfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'bindZfb'");
    rlZfb = view;
    // The debouncing listener ignores a tap that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindZfb();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'bindWx'");
    rlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    BindPayAccountActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zfb = null;
    target.tv_wx = null;

    // Removing the listeners drops the inner classes' hold on target.
    rlZfb.setOnClickListener(null);
    rlZfb = null;
    rlWx.setOnClickListener(null);
    rlWx = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
