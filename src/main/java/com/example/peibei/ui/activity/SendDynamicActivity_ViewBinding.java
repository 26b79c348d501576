/*
 * Binds SendDynamicActivity's seven annotated fields to views looked up by id under a root view,
 * throwing if any of them is missing. unbind clears the fields and may run only once. No click
 * handlers are attached here; the activity sets them itself in initView.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class SendDynamicActivity_ViewBinding implements Unbinder {
  private SendDynamicActivity target;

  public SendDynamicActivity_ViewBinding(SendDynamicActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SendDynamicActivity_ViewBinding(SendDynamicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, which names
    // the field in its message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_pic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
    target.iv_img_one = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'iv_img_one'", ImageView.class);
    target.iv_img_two = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'iv_img_two'", ImageView.class);
    target.iv_img_three = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'iv_img_three'", ImageView.class);
    target.tv_send_publish = Utils.findRequiredViewAsType(source, R.id.tv_send_publish, "field 'tv_send_publish'", TextView.class);
    target.et_dynamic = Utils.findRequiredViewAsType(source, R.id.et_dynamic, "field 'et_dynamic'", EditText.class);
  }

  @Override
  public void unbind() {
    SendDynamicActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of them afterwards
    // throws NullPointerException.
    target.iv_back = null;
    target.ll_pic = null;
    target.iv_img_one = null;
    target.iv_img_two = null;
    target.iv_img_three = null;
    target.tv_send_publish = null;
    target.et_dynamic = null;
  }
}
