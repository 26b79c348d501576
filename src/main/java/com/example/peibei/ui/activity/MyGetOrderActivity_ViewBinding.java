/*
 * Connects MyGetOrderActivity's tab layout, view pager and title fields to views found by id in
 * its layout. It also binds the back button to back() through a debounced click listener. Each
 * lookup fails if its required view is missing. unbind clears the three fields and the listener
 * once, and throws if it is called again.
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

public class MyGetOrderActivity_ViewBinding implements Unbinder {
  private MyGetOrderActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view7f090222;

  public MyGetOrderActivity_ViewBinding(MyGetOrderActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyGetOrderActivity_ViewBinding(final MyGetOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slide_tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyGetOrderActivity target = this.target;
    // A null target means unbind already ran, so the second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tv_title = null;

    view7f090222.setOnClickListener(null);
    view7f090222 = null;
  }
}
