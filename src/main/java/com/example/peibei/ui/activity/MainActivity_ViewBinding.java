/*
 * Binds MainActivity's bottom menu and middle cart button by view id, resolving them from the
 * window's decor view by default; unbind clears both fields and throws if called a second time.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Falls back to the activity's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'bottomMenu'", RadioGroup.class);
    target.cart_btn = Utils.findRequiredViewAsType(source, R.id.cart_btn, "field 'cart_btn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails loudly instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomMenu = null;
    target.cart_btn = null;
  }
}
