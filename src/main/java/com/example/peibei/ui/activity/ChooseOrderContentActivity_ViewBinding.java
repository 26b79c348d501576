/*
 * Binds a ChooseOrderContentActivity to its views. The constructor finds eleven required views and
 * stores each in the matching activity field. It also puts debounced click listeners on the back
 * button, the three preset-amount views and the submit button, each calling the matching activity
 * method. Those five clickable views are kept so that unbind() can remove their listeners and
 * clear every reference.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class ChooseOrderContentActivity_ViewBinding implements Unbinder {
  private ChooseOrderContentActivity target;

  private View view7f090222;

  private View view7f0904c2;

  private View view7f0904c5;

  private View view7f0904c3;

  private View view7f0900c6;

  @UiThread
  public ChooseOrderContentActivity_ViewBinding(ChooseOrderContentActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOrderContentActivity_ViewBinding(final ChooseOrderContentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not of the given type; the string
    // names the field in that error.
    target.et_order = Utils.findRequiredViewAsType(source, R.id.et_order, "field 'et_order'", EditText.class);
    target.iv_img_one = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'iv_img_one'", ImageView.class);
    target.rl_add_one = Utils.findRequiredViewAsType(source, R.id.rl_add_one, "field 'rl_add_one'", RelativeLayout.class);
    target.iv_img_two = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'iv_img_two'", ImageView.class);
    target.rl_add_two = Utils.findRequiredViewAsType(source, R.id.rl_add_two, "field 'rl_add_two'", RelativeLayout.class);
    target.iv_img_three = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'iv_img_three'", ImageView.class);
    target.rl_add_three = Utils.findRequiredViewAsType(source, R.id.rl_add_three, "field 'rl_add_three'", RelativeLayout.class);
    target.rl_edit_money = Utils.findRequiredViewAsType(source, R.id.rl_edit_money, "field 'rl_edit_money'", RelativeLayout.class);
    target.rl_edit_money_right = Utils.findRequiredViewAsType(source, R.id.rl_edit_money_right, "field 'rl_edit_money_right'", RelativeLayout.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    // The clickable views are not stored on the activity; the binding keeps them only so unbind()
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f090222 = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap triggers the
    // activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_one, "method 'setMoneyOne'");
    view7f0904c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMoneyOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_two, "method 'setMoneyTwo'");
    view7f0904c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMoneyTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_three, "method 'setMoneyThree'");
    view7f0904c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMoneyThree();
      }
    });
    // The submit button only starts the text check; the order itself is sent later from the
    // activity's callbacks.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseOrderContentActivity target = this.target;
    // Clearing target first makes a second unbind() fail at once instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any listener or callback that runs later
    // and reads them would fail.
    target.et_order = null;
    target.iv_img_one = null;
    target.rl_add_one = null;
    target.iv_img_two = null;
    target.rl_add_two = null;
    target.iv_img_three = null;
    target.rl_add_three = null;
    target.rl_edit_money = null;
    target.rl_edit_money_right = null;
    target.et_money = null;
    target.tv_city_name = null;

    // Detaching each listener removes the view's reference to the activity before the binding
    // drops its own reference.
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0904c2.setOnClickListener(null);
    view7f0904c2 = null;
    view7f0904c5.setOnClickListener(null);
    view7f0904c5 = null;
    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
  }
}
