/*
 * Finds the report screen's views under a root view, assigns them to the activity's fields and
 * attaches click handlers. The add-picture area calls addImgs(), the back view calls back() and
 * the submit button calls submit(). The clickable views are kept in fields so that unbind() can
 * remove their listeners after clearing the activity's references.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class ReportActivity_ViewBinding implements Unbinder {
	private ReportActivity target;

	/**
	 * Add-picture area, kept so its listener can be removed on unbind.
	 */
	private View view7f0903b4;

	/**
	 * Back view. It gets no activity field, only a listener.
	 */
	private View view7f090222;

	/**
	 * Submit button, which likewise has only a listener.
	 */
	private View view7f0900b6;

	public ReportActivity_ViewBinding(ReportActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ReportActivity_ViewBinding(final ReportActivity target, View source) {
		this.target = target;

		View view;
		target.rv_report = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rv_report'", RecyclerView.class);
		target.iv_img_one = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'iv_img_one'", ImageView.class);
		target.iv_img_two = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'iv_img_two'", ImageView.class);
		target.iv_img_three = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'iv_img_three'", ImageView.class);
		target.iv_img_four = Utils.findRequiredViewAsType(source, R.id.iv_img_four, "field 'iv_img_four'", ImageView.class);
		// Throws if the id is missing from the layout. The same view is then cast for the field
		// and given the addImgs listener.
		view = Utils.findRequiredView(source, R.id.rl_add_one, "field 'rl_add_one' and method 'addImgs'");
		target.rl_add_one = Utils.castView(view, R.id.rl_add_one, "field 'rl_add_one'", RelativeLayout.class);
		view7f0903b4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.addImgs();
			}
		});
		target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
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
		// DebouncingOnClickListener ignores a click that arrives before an earlier one has been
		// handled on the main thread. This keeps a quick double tap from calling submit() twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submit();
			}
		});
	}

	@Override
	public void unbind() {
		ReportActivity target = this.target;
		// A second call throws, since the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rv_report = null;
		target.iv_img_one = null;
		target.iv_img_two = null;
		target.iv_img_three = null;
		target.iv_img_four = null;
		target.rl_add_one = null;
		target.et_feedback = null;
		target.ll_imgs = null;

		// Removing the listeners stops the views from keeping handlers that reference the
		// activity.
		view7f0903b4.setOnClickListener(null);
		view7f0903b4 = null;
		view7f090222.setOnClickListener(null);
		view7f090222 = null;
		view7f0900b6.setOnClickListener(null);
		view7f0900b6 = null;
	}
}
