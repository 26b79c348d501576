/*
 * Binds SendOrderActivity's nine view fields by id from a root view, and unbind sets them back to
 * null. The one-argument constructor uses the activity window's decor view as the root, so it
 * needs the content view to be set already. Each lookup fails immediately when a view is missing
 * or has the wrong type, rather than leaving a null field.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class SendOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks bindings that are already released.
     */
    private SendOrderActivity target;

    public SendOrderActivity_ViewBinding(SendOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendOrderActivity_ViewBinding(SendOrderActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_send_order = Utils.findRequiredViewAsType(source, R.id.tv_send_order, "field 'tv_send_order'", TextView.class);
        target.et_order = Utils.findRequiredViewAsType(source, R.id.et_order, "field 'et_order'", EditText.class);
        target.iv_img_one = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'iv_img_one'", ImageView.class);
        target.rl_add_one = Utils.findRequiredViewAsType(source, R.id.rl_add_one, "field 'rl_add_one'", RelativeLayout.class);
        target.iv_img_two = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'iv_img_two'", ImageView.class);
        target.rl_add_two = Utils.findRequiredViewAsType(source, R.id.rl_add_two, "field 'rl_add_two'", RelativeLayout.class);
        target.iv_img_three = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'iv_img_three'", ImageView.class);
        target.rl_add_three = Utils.findRequiredViewAsType(source, R.id.rl_add_three, "field 'rl_add_three'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SendOrderActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_send_order = null;
        target.et_order = null;
        target.iv_img_one = null;
        target.rl_add_one = null;
        target.iv_img_two = null;
        target.rl_add_two = null;
        target.iv_img_three = null;
        target.rl_add_three = null;
    }
}
