/*
 * Connects MySendOrderActivity's tab layout and pager fields to views found by id under a root
 * view, and clears them again on unbind.
 */
package com.example.peibei.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MySendOrderActivity_ViewBinding implements Unbinder {
  private MySendOrderActivity target;

  public MySendOrderActivity_ViewBinding(MySendOrderActivity target) {
    // With no root given, the search starts from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MySendOrderActivity_ViewBinding(MySendOrderActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slide_tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MySendOrderActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
