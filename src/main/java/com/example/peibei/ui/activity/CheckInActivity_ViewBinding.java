/*
 * Butter Knife binding for CheckInActivity. It finds the required views under the root view,
 * assigns them to the activity's fields and attaches debounced listeners that call checkIn and
 * back. unbind() clears those fields and removes the listeners.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class CheckInActivity_ViewBinding implements Unbinder {
  private CheckInActivity target;

  private View btCheckInView;

  private View ivBackView;

  public CheckInActivity_ViewBinding(CheckInActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
    this.target = target;

    View view;
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.tv_check_number = Utils.findRequiredViewAsType(source, R.id.tv_check_number, "field 'tv_check_number'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rg_check_in = Utils.findRequiredViewAsType(source, R.id.rg_check_in, "field 'rg_check_in'", RadioGroup.class);
    // bt_check_in is both a field and a click target, so it is found once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.bt_check_in, "field 'bt_check_in' and method 'checkIn'");
    target.bt_check_in = Utils.castView(view, R.id.bt_check_in, "field 'bt_check_in'", Button.class);
    btCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CheckInActivity target = this.target;
    // Throws if called twice, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_days = null;
    target.tv_check_number = null;
    target.tv_money = null;
    target.rg_check_in = null;
    target.bt_check_in = null;

    // The listeners are removed so the views stop holding the anonymous listeners that reference
    // the activity.
    btCheckInView.setOnClickListener(null);
    btCheckInView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
