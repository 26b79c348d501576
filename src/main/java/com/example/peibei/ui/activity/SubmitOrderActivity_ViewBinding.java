/*
 * Connects SubmitOrderActivity's fields and click handlers to its layout. The constructor looks up
 * each required view by id, assigns it to the matching activity field, and attaches listeners that
 * call back, payOrder, reduceHour, addHour and chooseDate. Each clickable view is kept in its own
 * field so unbind can detach the listener, and unbind clears the activity's fields; it may run
 * only once.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  private SubmitOrderActivity target;

  private View view7f090222;

  private View view7f0900b4;

  private View view7f0903c3;

  private View view7f0903c4;

  private View view7f090294;

  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.rv_radiobutton = Utils.findRequiredViewAsType(source, R.id.rv_radiobutton, "field 'rv_radiobutton'", RecyclerView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rv_pay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rv_pay'", RecyclerView.class);
    target.rv_time = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rv_time'", RecyclerView.class);
    // Stored so unbind can remove this listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f090222 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on pay or the hour buttons
    // triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'payOrder'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.payOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_money, "method 'reduceHour'");
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reduceHour();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_money_right, "method 'addHour'");
    view7f0903c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addHour();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_date, "method 'chooseDate'");
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chooseDate();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.rv_radiobutton = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_job = null;
    target.tv_price = null;
    target.tv_start_time = null;
    target.et_money = null;
    target.tv_money = null;
    target.rv_pay = null;
    target.rv_time = null;

    // The listeners hold the activity as target, so they are removed before the view references
    // are cleared.
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
  }
}
