/*
 * Finds FeedbackActivity's five bound views under a root view and attaches click listeners that
 * call back(), submit() and addPic(). unbind nulls those fields, detaches the three listeners, and
 * throws if it is called a second time.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * These three fields are held only so that unbind can remove the listeners from the back, submit
   * and picture views.
   */
  private View view7f090222;

  private View view7f0900b6;

  private View view7f0902b6;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The window's decor view is used as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has a different type. The string is used
    // in that error message.
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.iv_img_one = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'iv_img_one'", ImageView.class);
    target.iv_img_two = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'iv_img_two'", ImageView.class);
    target.iv_img_three = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'iv_img_three'", ImageView.class);
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic, "method 'addPic'");
    view7f0902b6 = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a quick double tap calls addPic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_feedback = null;
    target.iv_img_one = null;
    target.iv_img_two = null;
    target.iv_img_three = null;
    target.ll_imgs = null;

    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
  }
}
