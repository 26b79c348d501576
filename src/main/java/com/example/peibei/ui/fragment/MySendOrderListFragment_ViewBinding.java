/*
 * Finds the rv_get_order RecyclerView in the inflated layout and stores it in
 * MySendOrderListFragment, throwing if the id is missing. unbind nulls the field once, and any
 * later call throws IllegalStateException.
 */
package com.example.peibei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class MySendOrderListFragment_ViewBinding implements Unbinder {
  private MySendOrderListFragment target;

  public MySendOrderListFragment_ViewBinding(MySendOrderListFragment target, View source) {
    this.target = target;

    target.rv_get_order = Utils.findRequiredViewAsType(source, R.id.rv_get_order, "field 'rv_get_order'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySendOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_get_order = null;
  }
}
