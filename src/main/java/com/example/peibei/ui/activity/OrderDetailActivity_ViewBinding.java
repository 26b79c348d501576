/*
 * Looks up each view the OrderDetailActivity fields need, from the window's decor view or a given
 * root, and casts it to the field's type. bt_submit, ll_collect and ll_collected also get click
 * listeners that call submitOrder, collect and cancelCollect. unbind nulls every bound field and
 * listener, and throws if called a second time.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View view7f0900b6;

  private View view7f090296;

  private View view7f090297;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call fails, quoting the given description, when the id is missing
   * from source or the view is not of the requested class, so a layout change surfaces here rather
   * than as a later null.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_img_one = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'iv_img_one'", ImageView.class);
    target.iv_img_two = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'iv_img_two'", ImageView.class);
    target.iv_img_three = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'iv_img_three'", ImageView.class);
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
    // A view that serves as both a field and a click target is found once, then cast for the
    // field. It is also kept in its own view field so unbind can later detach the listener from
    // the same instance.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'submitOrder'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'collect'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collected, "field 'll_collected' and method 'cancelCollect'");
    target.ll_collected = Utils.castView(view, R.id.ll_collected, "field 'll_collected'", LinearLayout.class);
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCollect();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first because this.target is cleared before the activity's
    // fields are nulled through that copy.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;
    target.tv_week = null;
    target.tv_other = null;
    target.tv_name = null;
    target.tv_category = null;
    target.tv_address = null;
    target.tv_content = null;
    target.tv_price = null;
    target.iv_back = null;
    target.iv_head = null;
    target.iv_img_one = null;
    target.iv_img_two = null;
    target.iv_img_three = null;
    target.ll_imgs = null;
    target.bt_submit = null;
    target.ll_collect = null;
    target.ll_collected = null;

    // Each listener closes over the final target, so removing it stops the views from keeping the
    // activity reachable after unbind.
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
  }
}
