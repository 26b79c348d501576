/*
 * Connects ChooseOrderTimeActivity to its layout by looking up the week RecyclerView and the back
 * and next views, and routing their clicks to back() and next() through debouncing listeners.
 * unbind reverses all of this and may be called only once.
 */
package com.example.peibei.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class ChooseOrderTimeActivity_ViewBinding implements Unbinder {
  private ChooseOrderTimeActivity target;

  private View view7f090222;

  private View view7f0904c8;

  @UiThread
  public ChooseOrderTimeActivity_ViewBinding(ChooseOrderTimeActivity target) {
    // With no source given, views are searched from the activity's window decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOrderTimeActivity_ViewBinding(final ChooseOrderTimeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a RecyclerView, rather than leaving the field null.
    target.rv_week_time = Utils.findRequiredViewAsType(source, R.id.rv_week_time, "field 'rv_week_time'", RecyclerView.class);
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
  public void unbind() {
    ChooseOrderTimeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_week_time = null;

    // Listeners are detached and references cleared so the views no longer point back into the
    // activity.
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0904c8.setOnClickListener(null);
    view7f0904c8 = null;
  }
}
