/*
 * Connects the edit order screen's fields to views in its layout and routes taps on the back and
 * send views to the screen's back and sendEdit methods. The constructor looks up every view the
 * activity needs and fails if the layout lacks one, and unbind reverses all of it once. Calling
 * unbind a second time throws, because the target has already been cleared.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class EditOrderActivity_ViewBinding implements Unbinder {
  private EditOrderActivity target;

  private View view7f090222;

  private View view7f0904e2;

  @UiThread
  public EditOrderActivity_ViewBinding(EditOrderActivity target) {
    // With no root given, views are looked up in the activity window's decor view, so the content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOrderActivity_ViewBinding(final EditOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_dec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tv_dec'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.iv_img_one = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'iv_img_one'", ImageView.class);
    target.iv_img_two = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'iv_img_two'", ImageView.class);
    target.iv_img_three = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'iv_img_three'", ImageView.class);
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
    target.rb_set_age = Utils.findRequiredViewAsType(source, R.id.rb_set_age, "field 'rb_set_age'", RadioButton.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
    target.rv_week_time = Utils.findRequiredViewAsType(source, R.id.rv_week_time, "field 'rv_week_time'", RecyclerView.class);
    target.ll_add_week = Utils.findRequiredViewAsType(source, R.id.ll_add_week, "field 'll_add_week'", LinearLayout.class);
    target.rb_set_sex = Utils.findRequiredViewAsType(source, R.id.rb_set_sex, "field 'rb_set_sex'", RadioButton.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.rl_edit_money = Utils.findRequiredViewAsType(source, R.id.rl_edit_money, "field 'rl_edit_money'", RelativeLayout.class);
    target.rl_edit_money_right = Utils.findRequiredViewAsType(source, R.id.rl_edit_money_right, "field 'rl_edit_money_right'", RelativeLayout.class);
    target.rv_choose_time = Utils.findRequiredViewAsType(source, R.id.rv_choose_time, "field 'rv_choose_time'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // The back view is kept so that unbind can later remove its listener.
    view7f090222 = view;
    // A debouncing listener ignores repeat taps that come in too quickly, so one tap on back
    // triggers only one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_edit, "method 'sendEdit'");
    view7f0904e2 = view;
    // The same debouncing applies to send, so a quick double tap does not start two text checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so any second call to unbind fails with the exception below
    // instead of unbinding twice.
    EditOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dec = null;
    target.et_money = null;
    target.iv_img_one = null;
    target.iv_img_two = null;
    target.iv_img_three = null;
    target.ll_imgs = null;
    target.rb_set_age = null;
    target.seek_bar = null;
    target.tv_max = null;
    target.rg_gender = null;
    target.rv_week_time = null;
    target.ll_add_week = null;
    target.rb_set_sex = null;
    target.rb_male = null;
    target.rb_female = null;
    target.rl_edit_money = null;
    target.rl_edit_money_right = null;
    target.rv_choose_time = null;

    // Removing the listeners releases their hold on the activity, so the views no longer keep it
    // alive.
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
  }
}
