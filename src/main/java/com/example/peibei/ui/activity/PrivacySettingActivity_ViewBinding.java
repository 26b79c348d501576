/*
 * Finds the back button and the three switches under a root view and stores them in the activity's
 * fields. It also routes back-button clicks to back(), and unbind() undoes both steps.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbenia.common.util.view.OnOffView;
import com.example.peibei.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
	private PrivacySettingActivity target;

	/**
	 * Kept so unbind() can remove the click listener from the back button.
	 */
	private View view7f090222;

	public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
		// Uses the window's decor view as the root when searching for the views.
		this(target, target.getWindow().getDecorView());
	}

	public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the layout lacks this id, so a missing view fails at bind
		// time rather than later.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
		target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
		view7f090222 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		target.switch_dyn = Utils.findRequiredViewAsType(source, R.id.switch_dyn, "field 'switch_dyn'", OnOffView.class);
		target.switch_fans = Utils.findRequiredViewAsType(source, R.id.switch_fans, "field 'switch_fans'", OnOffView.class);
		target.switch_ord = Utils.findRequiredViewAsType(source, R.id.switch_ord, "field 'switch_ord'", OnOffView.class);
	}

	@Override
	public void unbind() {
		PrivacySettingActivity target = this.target;
		// A second unbind() call throws, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_back = null;
		target.switch_dyn = null;
		target.switch_fans = null;
		target.switch_ord = null;

		view7f090222.setOnClickListener(null);
		view7f090222 = null;
	}
}
