/*
 * ButterKnife binding for CancellationActivity: it finds the back icon and submit button in the
 * decor view and routes their taps to back and submit through debouncing listeners. unbind
 * detaches both listeners and rejects a second call.
 */
package com.example.peibei.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  private View ivBack;

  private View btSubmit;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // Needs the content view already set, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted method name if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    btSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    btSubmit.setOnClickListener(null);
    btSubmit = null;
  }
}
