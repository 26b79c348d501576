/*
 * Connects MyWaitOrderListFragment to its inflated layout by looking up the recycler view and the
 * empty view and storing them in the fragment's fields. unbind later clears those fields.
 */
package com.example.peibei.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.example.peibei.ui.weight.EmptyRecyclerView;

public class MyWaitOrderListFragment_ViewBinding implements Unbinder {
  private MyWaitOrderListFragment target;

  public MyWaitOrderListFragment_ViewBinding(MyWaitOrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.rv_get_order = Utils.findRequiredViewAsType(source, R.id.rv_get_order, "field 'rv_get_order'", EmptyRecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWaitOrderListFragment target = this.target;
    // A second unbind throws instead of failing silently, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_get_order = null;
    target.empty_view = null;
  }
}
