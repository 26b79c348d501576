/*
 * Binds a ChooseCateActivity to its views. The constructor stores the required RecyclerView in
 * rv_cate and puts debounced click listeners on the back and next views, which call the activity's
 * back() and next(). It keeps those two views so that unbind() can remove the listeners and clear
 * every reference.
 */
package com.example.peibei.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class ChooseCateActivity_ViewBinding implements Unbinder {
  private ChooseCateActivity target;

  private View view7f090222;

  private View view7f0904c8;

  @UiThread
  public ChooseCateActivity_ViewBinding(ChooseCateActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id below is
    // looked up inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCateActivity_ViewBinding(final ChooseCateActivity target, View source) {
    this.target = target;

    View view;
    target.rv_cate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rv_cate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    view7f0904c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCateActivity target = this.target;
    // A second unbind() call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_cate = null;

    // Removing the listener matters because the view may outlive this binding, and the listener
    // would still hold the activity.
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0904c8.setOnClickListener(null);
    view7f0904c8 = null;
  }
}
