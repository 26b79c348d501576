/*
 * Finds the order_list RecyclerView in the inflated layout and stores it in MySendBillFragment,
 * throwing if the id is missing. unbind clears the field once, and a second call throws.
 */
package com.example.peibei.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class MySendBillFragment_ViewBinding implements Unbinder {
  private MySendBillFragment target;

  public MySendBillFragment_ViewBinding(MySendBillFragment target, View source) {
    this.target = target;

    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySendBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_list = null;
  }
}
