/*
 * Binds SendOrderNextActivity's views. The constructor looks up each bound view in the given root
 * and stores it in the activity's package-visible fields, then wires the send button to
 * submitOrder. unbind reverses this by clearing those fields and the click listener, and it may
 * run only once per binding.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class SendOrderNextActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as released.
   */
  private SendOrderNextActivity target;

  /**
   * Kept so unbind can detach the click listener from it.
   */
  private View tv_send_order;

  @UiThread
  public SendOrderNextActivity_ViewBinding(SendOrderNextActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOrderNextActivity_ViewBinding(final SendOrderNextActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain every one of these ids.
    target.rb_set_age = Utils.findRequiredViewAsType(source, R.id.rb_set_age, "field 'rb_set_age'", RadioButton.class);
    target.tv_mix = Utils.findRequiredViewAsType(source, R.id.tv_mix, "field 'tv_mix'", TextView.class);
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.rl_edit_money = Utils.findRequiredViewAsType(source, R.id.rl_edit_money, "field 'rl_edit_money'", RelativeLayout.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.rl_edit_money_right = Utils.findRequiredViewAsType(source, R.id.rl_edit_money_right, "field 'rl_edit_money_right'", RelativeLayout.class);
    target.rl_choose_skill = Utils.findRequiredViewAsType(source, R.id.rl_choose_skill, "field 'rl_choose_skill'", RelativeLayout.class);
    target.tv_skill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tv_skill'", TextView.class);
    target.rv_week_time = Utils.findRequiredViewAsType(source, R.id.rv_week_time, "field 'rv_week_time'", RecyclerView.class);
    target.ll_add_week = Utils.findRequiredViewAsType(source, R.id.ll_add_week, "field 'll_add_week'", LinearLayout.class);
    target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_send_order, "method 'submitOrder'");
    tv_send_order = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate order submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendOrderNextActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_set_age = null;
    target.tv_mix = null;
    target.tv_max = null;
    target.seek_bar = null;
    target.rl_edit_money = null;
    target.et_money = null;
    target.rl_edit_money_right = null;
    target.rl_choose_skill = null;
    target.tv_skill = null;
    target.rv_week_time = null;
    target.ll_add_week = null;
    target.rg_gender = null;

    tv_send_order.setOnClickListener(null);
    tv_send_order = null;
  }
}
