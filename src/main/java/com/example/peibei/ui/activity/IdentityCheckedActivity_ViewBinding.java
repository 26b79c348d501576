/*
 * Wires IdentityCheckedActivity's annotated view fields and click handlers to views under a root
 * view, and undoes the wiring in unbind. The one-argument constructor uses the window's decor view
 * as the root, so it must run after the content view is set. Each required lookup throws if the id
 * is missing or the view has the wrong type, and the message names the field or method. Views with
 * click handlers are kept in private fields so unbind can detach their listeners.
 * DebouncingOnClickListener filters rapid repeated clicks before calling the target method.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class IdentityCheckedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind fails on that null check.
   */
  private IdentityCheckedActivity target;

  private View rlSexView;

  private View rlBirthdayView;

  private View btSaveView;

  private View ivBackView;

  private View ivAddressView;

  public IdentityCheckedActivity_ViewBinding(IdentityCheckedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityCheckedActivity_ViewBinding(final IdentityCheckedActivity target, View source) {
    this.target = target;

    target.et_realname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
    View view;
    // rl_sex is both an injected field and a click target, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'chooseSex'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'chooseBirthday'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBirthday();
      }
    });
    // These four views are plain fields with no click handlers, so nothing is kept for them beyond
    // the target's own fields.
    target.et_sex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'et_sex'", TextView.class);
    target.et_birthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'et_birthday'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'save'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The back icon has only a handler and no field, so the view is stored here just to clear its
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'chooseAddress'");
    ivAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress();
      }
    });
  }

  @Override
  public void unbind() {
    IdentityCheckedActivity target = this.target;
    // Guards against unbinding twice, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_realname = null;
    target.rl_sex = null;
    target.rl_birthday = null;
    target.et_sex = null;
    target.et_birthday = null;
    target.et_address = null;
    target.et_number = null;
    target.bt_save = null;

    // Removing each listener drops the anonymous listeners' hold on the activity before the stored
    // views are released.
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddressView.setOnClickListener(null);
    ivAddressView = null;
  }
}
