/*
 * Binds WithdrawalActivity's four view fields and four click handlers to the inflated layout, and
 * detaches them in unbind. The two-argument constructor looks up each required view, stores every
 * clickable view in its own field, and attaches a debouncing listener that forwards to the
 * matching activity method. unbind nulls the activity fields, clears every listener, and may run
 * only once.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * One field for each clicked view, kept so unbind can detach each listener individually.
   */
  private View view6c1b;

  private View view571c;

  private View view738a;

  private View view6d9f;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong view type.
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_money_have, "field 'money'", TextView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // bt_submit is both a bound field and a click target, so it is found once and then cast rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'submitTrans'");
    // Throws if the view with this id is not a Button.
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    view6c1b = view;
    // Rapid repeat taps are dropped before submitTrans runs, which limits duplicate transfer-info
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitTrans();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view571c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The order-history text only forwards to billRecord, so no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_order_history, "method 'billRecord'");
    view738a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billRecord();
      }
    });
    // The account-type row forwards to choosePay, which decides between the bind prompt and the
    // account chooser.
    view = Utils.findRequiredView(source, R.id.rl_choose_type, "method 'choosePay'");
    view6d9f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Throws on a second call, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the binding from leaving stale view references in the activity.
    target.money = null;
    target.tv_cache = null;
    target.et_money = null;
    target.bt_submit = null;

    // Listeners are cleared on all four stored views, so later taps no longer reach the activity.
    view6c1b.setOnClickListener(null);
    view6c1b = null;
    view571c.setOnClickListener(null);
    view571c = null;
    view738a.setOnClickListener(null);
    view738a = null;
    view6d9f.setOnClickListener(null);
    view6d9f = null;
  }
}
