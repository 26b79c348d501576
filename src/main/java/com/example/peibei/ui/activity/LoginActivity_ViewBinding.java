/*
 * Wires LoginActivity's annotated fields and click handlers to views under a root view, and undoes
 * the wiring in unbind. The one-argument constructor takes the window's decor view as root, so it
 * must run after the content view is set. Required lookups throw if an id is missing or of the
 * wrong type, naming the field or method in the message. Each clickable view is kept in a private
 * field so unbind can remove its listener, and DebouncingOnClickListener filters rapid repeated
 * clicks before calling the target method.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings were already released.
   */
  private LoginActivity target;

  private View getSmsView;

  private View closeView;

  private View loginPswView;

  private View userAgreeView;

  private View privateAgreeView;

  private View loginWxView;

  private View loginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phone'", EditText.class);
    target.sms = Utils.findRequiredViewAsType(source, R.id.et_sem, "field 'sms'", EditText.class);
    // tv_get_sem is both a field, used by the countdown, and a click target, so it is found once,
    // cast and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_sem, "field 'tv_get_sem' and method 'getSms'");
    target.tv_get_sem = Utils.castView(view, R.id.tv_get_sem, "field 'tv_get_sem'", TextView.class);
    getSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSms();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The close, password, agreement, WeChat and login views have handlers but no fields, so they
    // are stored only to detach their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_close_login, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_password, "method 'toLoginPsw'");
    loginPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLoginPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_Agree, "method 'userAgree'");
    userAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_agree, "method 'privateAgree'");
    privateAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privateAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_wx, "method 'loginWx'");
    loginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second unbind, before the stored views are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.sms = null;
    target.tv_get_sem = null;
    target.checkbox = null;

    // Removing each listener drops the anonymous listeners' hold on the activity before the view
    // references are released.
    getSmsView.setOnClickListener(null);
    getSmsView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    loginPswView.setOnClickListener(null);
    loginPswView = null;
    userAgreeView.setOnClickListener(null);
    userAgreeView = null;
    privateAgreeView.setOnClickListener(null);
    privateAgreeView = null;
    loginWxView.setOnClickListener(null);
    loginWxView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
