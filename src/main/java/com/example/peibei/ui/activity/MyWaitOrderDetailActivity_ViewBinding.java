/*
 * Binds every view field of MyWaitOrderDetailActivity by id and sets debouncing click listeners
 * for chat, submit and back. Views that have both a field and a handler are looked up once and
 * then cast. unbind clears the fields and removes each listener it set.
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

public class MyWaitOrderDetailActivity_ViewBinding implements Unbinder {
  private MyWaitOrderDetailActivity target;

  /**
   * The three saved click views exist so unbind can remove the listeners; iv_back is kept only
   * here.
   */
  private View llChatView;

  private View btnSubmitView;

  private View backView;

  public MyWaitOrderDetailActivity_ViewBinding(MyWaitOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWaitOrderDetailActivity_ViewBinding(final MyWaitOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ll_chat field and the chat handler; castView then checks that it
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'll_chat' and method 'chat'");
    target.ll_chat = Utils.castView(view, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    // The connector lines are plain View fields, so they are looked up without a type cast.
    target.view_line_one = Utils.findRequiredView(source, R.id.view_line_one, "field 'view_line_one'");
    // The ids are crossed here: field iv_two takes the view with id iv_three and field iv_three
    // takes id iv_two, matching the annotations on the activity.
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_three'", ImageView.class);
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
    // Looked up once for both the field and the submit handler, then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // iv_back has no field on the activity, only a click handler, so only the listener view is
    // saved.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyWaitOrderDetailActivity target = this.target;
    // target is cleared first, so a second unbind call fails here.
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
    target.btn_submit = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    llChatView.setOnClickListener(null);
    llChatView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
