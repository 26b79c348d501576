/*
 * Binds SettingPayPswActivity's code-entry widget and title text view under a root view, with no
 * click handlers. unbind nulls both fields and throws if called twice.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.example.peibei.ui.weight.CEditText;

public class SettingPayPswActivity_ViewBinding implements Unbinder {
  private SettingPayPswActivity target;

  public SettingPayPswActivity_ViewBinding(SettingPayPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPayPswActivity_ViewBinding(SettingPayPswActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CEditText.
    target.cedittext = Utils.findRequiredViewAsType(source, R.id.cedittext, "field 'cedittext'", CEditText.class);
    target.tv_set_title = Utils.findRequiredViewAsType(source, R.id.tv_set_title, "field 'tv_set_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPayPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity keeps no view references after unbind.
    target.cedittext = null;
    target.tv_set_title = null;
  }
}
