/*
 * Wires the settings screen's layout to SettingActivity by finding the cache-size text view and
 * eight clickable rows or buttons under a root view. Each click is routed to the matching method
 * on the activity. The one-argument constructor uses the activity window's decor view as the root,
 * so it must run after the activity's content view is set. Each clickable view is kept in its own
 * field so that unbind can detach its listener later. unbind may be called once; a second call
 * throws.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it first so that a repeated unbind can be detected.
   */
  private SettingActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener without
   * looking the view up again.
   */
  private View view2131296802;

  private View view2131297203;

  private View view2131297208;

  private View view2131297231;

  private View view2131297216;

  private View view2131297226;

  private View view2131297202;

  private View view2131296450;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    // The same local is reused for every lookup; only the per-view fields outlive the constructor.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296802 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not run back() or the other actions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_safe, "method 'setAccountSafe'");
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAccountSafe();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_account, "method 'rl_bind_account'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_bind_account();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_setting, "method 'setPrivacy'");
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'cleanCache'");
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_notice, "method 'messageNotice'");
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'aboutUs'");
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    // This is the last binding; if any earlier required view was missing, construction has already
    // thrown and none of the later listeners are attached.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'loginOut'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a double unbind: target is cleared right after this check, so a second call
    // finds null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the bound field so the activity holds no view reference after unbind.
    target.tv_cache = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
