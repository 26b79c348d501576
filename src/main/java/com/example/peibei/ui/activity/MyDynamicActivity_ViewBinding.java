/*
 * Connects MyDynamicActivity's bound fields and back handler to views in its layout, and later
 * undoes that connection. The one-argument constructor searches the window's decor view. The other
 * constructor looks up the list and the placeholder by id and fails if either is missing. It then
 * sets a debounced click listener on the back button that calls back(). unbind clears the fields
 * and the listener, and it may run only once.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.example.peibei.ui.weight.EmptyRecyclerView;

public class MyDynamicActivity_ViewBinding implements Unbinder {
  private MyDynamicActivity target;

  private View view7f090222;

  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDynamicActivity_ViewBinding(final MyDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.rv_dynamic_list = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_list, "field 'rv_dynamic_list'", EmptyRecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // Kept so unbind can remove the listener from the same view it was set on.
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyDynamicActivity target = this.target;
    // Because target was set to null on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_dynamic_list = null;
    target.empty_view = null;

    view7f090222.setOnClickListener(null);
    view7f090222 = null;
  }
}
