/*
 * Binds MyWelletActivity's balance text field and sets debouncing click listeners that call back,
 * withdrawal and billRecord. Each clicked view is saved in its own field so unbind can remove its
 * listener and then clear the balance field.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class MyWelletActivity_ViewBinding implements Unbinder {
  private MyWelletActivity target;

  /**
   * These three views have handlers but no fields on the activity, so they are held here only for
   * unbind.
   */
  private View backView;

  private View withdrawalView;

  private View billRecordView;

  public MyWelletActivity_ViewBinding(MyWelletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWelletActivity_ViewBinding(final MyWelletActivity target, View source) {
    this.target = target;

    // Fails at bind time with the field name in the message if tv_my_money is missing or is not a
    // TextView.
    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_withdrawal, "method 'withdrawal'");
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawal();
      }
    });
    // The bill history view is found by the id tv_order_history and calls billRecord.
    view = Utils.findRequiredView(source, R.id.tv_order_history, "method 'billRecord'");
    billRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billRecord();
      }
    });
  }

  @Override
  public void unbind() {
    MyWelletActivity target = this.target;
    // target is cleared first, so unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_my_money = null;

    // Each listener is removed so the view no longer holds the anonymous class that captured the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    billRecordView.setOnClickListener(null);
    billRecordView = null;
  }
}
