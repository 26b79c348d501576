/*
 * Butter Knife binding for CateOrderActivity. The constructor finds each required view under the
 * root view and writes it into the activity's package-private fields. It also attaches debounced
 * click listeners that call chooseOne, chooseTwo, back and chooseThree. unbind() undoes both, and
 * the views that carry listeners are kept in fields so their listeners can be removed later.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.example.peibei.ui.weight.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CateOrderActivity_ViewBinding implements Unbinder {
  private CateOrderActivity target;

  private View llOneView;

  private View llTwoView;

  private View ivBackView;

  private View llThreeView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public CateOrderActivity_ViewBinding(CateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CateOrderActivity_ViewBinding(final CateOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'orderList'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ll_one is both a bound field and a click target, so the same view is found once and then
    // cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'll_one' and method 'chooseOne'");
    target.ll_one = Utils.castView(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'll_two' and method 'chooseTwo'");
    target.ll_two = Utils.castView(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTwo();
      }
    });
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.tv_cate_one = Utils.findRequiredViewAsType(source, R.id.tv_cate_one, "field 'tv_cate_one'", TextView.class);
    target.tv_cate_two = Utils.findRequiredViewAsType(source, R.id.tv_cate_two, "field 'tv_cate_two'", TextView.class);
    target.tv_cate_three = Utils.findRequiredViewAsType(source, R.id.tv_cate_three, "field 'tv_cate_three'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // ll_three is only a click target, so it gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_three, "method 'chooseThree'");
    llThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseThree();
      }
    });
  }

  @Override
  public void unbind() {
    CateOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.orderList = null;
    target.refreshLayout = null;
    target.ll_one = null;
    target.ll_two = null;
    target.empty_view = null;
    target.tv_cate_one = null;
    target.tv_cate_two = null;
    target.tv_cate_three = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reach it.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llThreeView.setOnClickListener(null);
    llThreeView = null;
  }
}
