/*
 * Looks up the views of the profile screen by id, stores thirteen of them in MeFragment's fields,
 * and connects eleven tappable views to the fragment's handler methods. The constructor does every
 * lookup at once from the inflated root, so it must run after the layout exists. A missing id or a
 * view of the wrong type throws there. The View fields below keep the clickable views only so
 * unbind can detach their listeners later. unbind undoes the work once: it clears the fragment's
 * view fields and the listeners, and a second call throws.
 */
package com.example.peibei.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private MeFragment target;

  /**
   * Holds the tapped view only so unbind can remove its click listener; each View field below
   * follows the same pattern.
   */
  private View goLoginView;

  private View editView;

  private View headView;

  private View myMoneyView;

  private View feedbackView;

  private View sendOrderView;

  private View getOrderView;

  private View waitOrderView;

  private View settingView;

  private View identityView;

  private View myDynamicView;

  /**
   * source is the root of the inflated layout; every lookup searches its subtree by id.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // an ImageView; the quoted text names the field in that message.
    target.bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'bg'", ImageView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'goLogin' and method 'goLogin'");
    target.goLogin = Utils.castView(view, R.id.tv_go_login, "field 'goLogin'", TextView.class);
    goLoginView = view;
    // The debouncing listener ignores a repeated tap that lands before the current one has been
    // handled, so a fast double tap calls goLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    // Display-only views get a field but no listener.
    target.rlUserinfo = Utils.findRequiredViewAsType(source, R.id.rl_userinfo, "field 'rlUserinfo'", RelativeLayout.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nickname'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'id'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'level'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'edit' and method 'goEdit'");
    target.edit = Utils.castView(view, R.id.tv_edit, "field 'edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEdit();
      }
    });
    target.tv_favorites = Utils.findRequiredViewAsType(source, R.id.tv_favorites, "field 'tv_favorites'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_visitor = Utils.findRequiredViewAsType(source, R.id.tv_visitor, "field 'tv_visitor'", TextView.class);
    target.tv_count_one = Utils.findRequiredViewAsType(source, R.id.tv_count_one, "field 'tv_count_one'", TextView.class);
    target.tv_count_two = Utils.findRequiredViewAsType(source, R.id.tv_count_two, "field 'tv_count_two'", TextView.class);
    // The avatar is both a field and a click target that calls myUserInfo.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'myUserInfo'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myUserInfo();
      }
    });
    // These containers have no field in MeFragment; only a click listener is set, and the view
    // reference is kept solely so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.ll_my_money, "method 'myMoney'");
    myMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_order, "method 'sendOrder'");
    sendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_order, "method 'getOrder'");
    getOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_order, "method 'waitOrder'");
    waitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity, "method 'identityCheck'");
    identityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.identityCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_dynamic, "method 'goMyDynamic'");
    myDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyDynamic();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the fragment's fields be cleared after this.target has been nulled.
    MeFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding the old view tree after its view is
    // gone.
    target.bg = null;
    target.goLogin = null;
    target.rlUserinfo = null;
    target.nickname = null;
    target.id = null;
    target.level = null;
    target.edit = null;
    target.tv_favorites = null;
    target.tv_follow = null;
    target.tv_visitor = null;
    target.tv_count_one = null;
    target.tv_count_two = null;
    target.iv_head = null;

    // Removing each listener drops the anonymous listener object, which holds a reference to the
    // fragment.
    goLoginView.setOnClickListener(null);
    goLoginView = null;
    editView.setOnClickListener(null);
    editView = null;
    headView.setOnClickListener(null);
    headView = null;
    myMoneyView.setOnClickListener(null);
    myMoneyView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    sendOrderView.setOnClickListener(null);
    sendOrderView = null;
    getOrderView.setOnClickListener(null);
    getOrderView = null;
    waitOrderView.setOnClickListener(null);
    waitOrderView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    identityView.setOnClickListener(null);
    identityView = null;
    myDynamicView.setOnClickListener(null);
    myDynamicView = null;
  }
}
