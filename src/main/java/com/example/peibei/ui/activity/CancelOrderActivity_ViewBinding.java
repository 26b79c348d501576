/*
 * ButterKnife binding for CancelOrderActivity. It finds seven order views in the decor view and
 * assigns them to the activity, then hooks the submit button, the reason row and the back icon to
 * submit, cancelType and back. The three clickable views are kept in fields so unbind can detach
 * their listeners. unbind also nulls the activity's view fields and throws if called a second
 * time.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View btSubmit;

  private View rlCancelType;

  private View ivBack;

  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // The search root is the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type, so a layout mismatch shows up the first time the screen opens.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_cate = Utils.findRequiredViewAsType(source, R.id.iv_cate, "field 'iv_cate'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_resson = Utils.findRequiredViewAsType(source, R.id.tv_resson, "field 'tv_resson'", TextView.class);
    target.et_order = Utils.findRequiredViewAsType(source, R.id.et_order, "field 'et_order'", EditText.class);
    // The local view is reused for each click target; the field copy is what unbind needs later.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    btSubmit = view;
    // The debouncing listener ignores a tap that follows another too closely, which guards submit
    // against fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_type, "method 'cancelType'");
    rlCancelType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelType();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CancelOrderActivity target = this.target;
    // This guard makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the views be freed along with the activity's layout.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_address = null;
    target.iv_cate = null;
    target.tv_money = null;
    target.tv_resson = null;
    target.et_order = null;

    btSubmit.setOnClickListener(null);
    btSubmit = null;
    rlCancelType.setOnClickListener(null);
    rlCancelType = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
