/*
 * Binds MyWaitOrderActivity's title, tab layout and pager fields by view id and routes clicks on
 * the back icon to its back method. unbind reverses both the fields and the listener.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyWaitOrderActivity_ViewBinding implements Unbinder {
  private MyWaitOrderActivity target;

  /**
   * Kept only so unbind can remove the listener it set, since iv_back has no field on the
   * activity.
   */
  private View backView;

  public MyWaitOrderActivity_ViewBinding(MyWaitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWaitOrderActivity_ViewBinding(final MyWaitOrderActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slide_tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    // Butter Knife's debouncing listener drops a repeat click that comes before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyWaitOrderActivity target = this.target;
    // target is cleared first, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tv_title = null;

    // Removing the listener drops its reference to the activity that the anonymous class captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
