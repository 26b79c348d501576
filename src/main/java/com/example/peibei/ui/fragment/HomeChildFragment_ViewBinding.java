/*
 * Connects HomeChildFragment's view fields to the views of an inflated layout, and later releases
 * them. The constructor looks up each id in source and casts the view. findRequiredViewAsType
 * throws if an id is missing or has another type, so the layout must hold all eight views. unbind
 * clears the same fields and allows only one call.
 */
package com.example.peibei.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.example.peibei.ui.weight.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.relex.circleindicator.CircleIndicator;

public class HomeChildFragment_ViewBinding implements Unbinder {
  private HomeChildFragment target;

  public HomeChildFragment_ViewBinding(HomeChildFragment target, View source) {
    this.target = target;

    target.orderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'orderList'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.rv_cate_one = Utils.findRequiredViewAsType(source, R.id.rv_cate_one, "field 'rv_cate_one'", RecyclerView.class);
    target.rv_cate_two = Utils.findRequiredViewAsType(source, R.id.rv_cate_two, "field 'rv_cate_two'", RecyclerView.class);
    target.rv_cate_three = Utils.findRequiredViewAsType(source, R.id.rv_cate_three, "field 'rv_cate_three'", RecyclerView.class);
    target.circleindicator2 = Utils.findRequiredViewAsType(source, R.id.circleindicator2, "field 'circleindicator2'", CircleIndicator.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeChildFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping these references lets the fragment's views be garbage-collected after its view is
    // destroyed.
    this.target = null;

    target.orderList = null;
    target.refreshLayout = null;
    target.empty_view = null;
    target.rv_cate_one = null;
    target.rv_cate_two = null;
    target.rv_cate_three = null;
    target.circleindicator2 = null;
    target.rl_search = null;
  }
}
