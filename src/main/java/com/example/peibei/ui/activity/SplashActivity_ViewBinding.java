/*
 * Binds SplashActivity's countdown label, which serves as both a field and the skip button. A
 * single lookup sets the field and attaches a debounced click that calls seek. unbind clears the
 * field and the listener, and throws if called again.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131297531;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The id is looked up once; castView then checks that the view is a TextView and throws if it
    // is not.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'seek'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    view2131297531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seek();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;

    // Removing the listener drops its captured reference to the activity.
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
  }
}
