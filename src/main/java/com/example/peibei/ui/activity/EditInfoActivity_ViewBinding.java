/*
 * Connects EditInfoActivity to its layout. The constructor looks up each required view by id,
 * assigns the annotated fields, and attaches debouncing click listeners that call the matching
 * handler methods, while unbind() reverses all of it. The seven clickable views are kept in their
 * own fields so unbind can detach their listeners after the target's references are cleared.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  private View viewRlImg;
  private View viewRlChooseAge;
  private View viewRlHeight;
  private View viewRlArea;
  private View viewRlChooseWord;
  private View viewBtSave;
  private View viewIvBack;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_sg = Utils.findRequiredViewAsType(source, R.id.tv_sg, "field 'tv_sg'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    target.et_order = Utils.findRequiredViewAsType(source, R.id.et_order, "field 'et_order'", EditText.class);
    // rl_img is both a bound field and a click target, so one lookup serves both and the
    // description names each use.
    view = Utils.findRequiredView(source, R.id.rl_img, "field 'rl_img' and method 'chooseHead'");
    target.rl_img = Utils.castView(view, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    viewRlImg = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has
    // accepted, so a double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHead();
      }
    });
    // The remaining click targets have no field in the activity; only the view reference is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_choose_age, "method 'chooseAge'");
    viewRlChooseAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height, "method 'chooseHeight'");
    viewRlHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'chooseArea'");
    viewRlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_word, "method 'chooseWork'");
    viewRlChooseWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'save'");
    viewBtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second unbind fails fast instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above.
    this.target = null;

    target.et_nickname = null;
    target.iv_head = null;
    target.tv_sg = null;
    target.tv_age = null;
    target.tv_address = null;
    target.tv_work = null;
    target.et_order = null;
    target.rl_img = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewRlImg.setOnClickListener(null);
    viewRlImg = null;
    viewRlChooseAge.setOnClickListener(null);
    viewRlChooseAge = null;
    viewRlHeight.setOnClickListener(null);
    viewRlHeight = null;
    viewRlArea.setOnClickListener(null);
    viewRlArea = null;
    viewRlChooseWord.setOnClickListener(null);
    viewRlChooseWord = null;
    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
