/*
 * Connects SettingLoginPswActivity's four layout fields and its submit button to views found under
 * a root view, and undoes that in unbind. The one-argument form roots the lookup at the activity
 * window's decor view. unbind throws if called a second time.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class SettingLoginPswActivity_ViewBinding implements Unbinder {
  private SettingLoginPswActivity target;

  private View view2131296438;

  public SettingLoginPswActivity_ViewBinding(SettingLoginPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingLoginPswActivity_ViewBinding(final SettingLoginPswActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    target.ll_old_psw = Utils.findRequiredViewAsType(source, R.id.ll_old_psw, "field 'll_old_psw'", LinearLayout.class);
    target.et_old_psw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'et_old_psw'", EditText.class);
    target.et_new_psw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'et_new_psw'", EditText.class);
    target.et_new_psw_sure = Utils.findRequiredViewAsType(source, R.id.et_new_psw_sure, "field 'et_new_psw_sure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    view2131296438 = view;
    // Debounced so that a quick double tap does not send two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    SettingLoginPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer references these views after unbind.
    target.ll_old_psw = null;
    target.et_old_psw = null;
    target.et_new_psw = null;
    target.et_new_psw_sure = null;

    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
