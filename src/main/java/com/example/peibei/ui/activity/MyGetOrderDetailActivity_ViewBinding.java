/*
 * Connects MyGetOrderDetailActivity's fields and click handlers to views found by id in its
 * layout, and later undoes that connection. Each required lookup fails if its view is missing or
 * has the wrong type. Six clickable views each get a debounced listener that calls one handler:
 * chat, cancel, submit, back, getMoreOrder or evaluate. Each of those views is kept in its own
 * field so unbind can detach it. unbind nulls all eighteen bound fields and removes the six
 * listeners, and throws if the bindings were already cleared.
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
import com.example.peibei.ui.weight.ExpandTextView;

public class MyGetOrderDetailActivity_ViewBinding implements Unbinder {
  private MyGetOrderDetailActivity target;

  private View view7f090293;

  private View view7f0900bf;

  private View view7f0900c6;

  private View view7f090222;

  private View view7f0900c1;

  private View view7f0900c0;

  /**
   * With no explicit root, lookups start from the activity window's decor view.
   */
  public MyGetOrderDetailActivity_ViewBinding(MyGetOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGetOrderDetailActivity_ViewBinding(final MyGetOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // ll_chat is both a field and a click target, so one lookup is cast to LinearLayout for the
    // field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'll_chat' and method 'chat'");
    target.ll_chat = Utils.castView(view, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    // The two line views are bound as plain View, so no type is checked for them; iv_one is bound
    // but is never changed by the activity.
    target.view_line_one = Utils.findRequiredView(source, R.id.view_line_one, "field 'view_line_one'");
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.view_line_two = Utils.findRequiredView(source, R.id.view_line_two, "field 'view_line_two'");
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_cate = Utils.findRequiredViewAsType(source, R.id.iv_cate, "field 'iv_cate'", TextView.class);
    target.tv_dec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tv_dec'", ExpandTextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The cancel button follows the same pattern as ll_chat: the field and the cancel handler
    // share one lookup.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'cancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // Same shared lookup for submit; the activity hides or shows this button, and the listener
    // stays attached either way.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Bound only as a field; the get-more and evaluate buttons are looked up below by their own
    // ids.
    target.ll_btn_complete = Utils.findRequiredViewAsType(source, R.id.ll_btn_complete, "field 'll_btn_complete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // btn_get_more and btn_evaluate must exist in the layout even though the activity keeps no
    // fields for them, because the lookup is required.
    view = Utils.findRequiredView(source, R.id.btn_get_more, "method 'getMoreOrder'");
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMoreOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "method 'evaluate'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evaluate();
      }
    });
  }

  @Override
  public void unbind() {
    MyGetOrderDetailActivity target = this.target;
    // Copying target into a local first lets this check refuse a second call before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_chat = null;
    target.iv_one = null;
    target.view_line_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.view_line_two = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_address = null;
    target.iv_cate = null;
    target.tv_dec = null;
    target.tv_start_time = null;
    target.tv_max = null;
    target.tv_number = null;
    target.tv_money = null;
    target.btn_cancel = null;
    target.btn_submit = null;
    target.ll_btn_complete = null;

    // Each listener is removed from the same view it was set on, and then the binding drops its
    // reference to that view.
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
