/*
 * Finds the order RecyclerView and the empty-state layout in the inflated view and stores them in
 * MyGetOrderListFragment. Either id missing, or of the wrong type, throws IllegalStateException.
 * unbind nulls both fields once, and calling it again throws.
 */
package com.example.peibei.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.example.peibei.ui.weight.EmptyRecyclerView;

public class MyGetOrderListFragment_ViewBinding implements Unbinder {
  private MyGetOrderListFragment target;

  public MyGetOrderListFragment_ViewBinding(MyGetOrderListFragment target, View source) {
    this.target = target;

    target.rv_get_order = Utils.findRequiredViewAsType(source, R.id.rv_get_order, "field 'rv_get_order'", EmptyRecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyGetOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_get_order = null;
    target.empty_view = null;
  }
}
