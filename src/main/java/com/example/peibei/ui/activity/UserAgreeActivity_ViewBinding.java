/*
 * Binds UserAgreeActivity's WebView field and its back-button click to the layout, and detaches
 * them in unbind. The two-argument constructor performs the lookups, and unbind clears them and
 * may run only once.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class UserAgreeActivity_ViewBinding implements Unbinder {
  private UserAgreeActivity target;

  private View view571c;

  @UiThread
  public UserAgreeActivity_ViewBinding(UserAgreeActivity target) {
    // The decor view is the search root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreeActivity_ViewBinding(final UserAgreeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, or if that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.fullWebView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view571c = view;
    // Repeat taps arriving in quick succession are dropped before back() is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreeActivity target = this.target;
    // Calling unbind again after a successful unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // Clearing the listener drops the view's reference back to the activity.
    view571c.setOnClickListener(null);
    view571c = null;
  }
}
