/*
 * Binds DynamicDetailActivity's view fields by id and wires its back button, in the form
 * ButterKnife uses for generated bindings. The constructor finds each id under a root view and
 * assigns it to the matching field on the target. unbind clears those fields and detaches the back
 * listener. The one-argument constructor uses the window's decor view as the root.
 */
package com.example.peibei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.peibei.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. unbind uses null to detect that it has already run.
     */
    private DynamicDetailActivity target;

    /**
     * Kept so that unbind can remove the listener set on it.
     */
    private View backView;

    /**
     * Searches the whole decor view, so it must run after the activity's content view is set.
     */
    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails with the quoted field description when an id is missing or has
     * the wrong type, so the layout must contain every id.
     */
    public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.imgOne = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'imgOne'", ImageView.class);
        target.imgTwo = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'imgTwo'", ImageView.class);
        target.imgThree = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'imgThree'", ImageView.class);
        target.ll_no_follow = Utils.findRequiredViewAsType(source, R.id.ll_no_follow, "field 'll_no_follow'", LinearLayout.class);
        target.ll_followed = Utils.findRequiredViewAsType(source, R.id.ll_followed, "field 'll_followed'", LinearLayout.class);
        target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", RecyclerView.class);
        target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", ImageView.class);
        target.zan_tv = Utils.findRequiredViewAsType(source, R.id.zan_tv, "field 'zan_tv'", TextView.class);
        target.zan_ly = Utils.findRequiredView(source, R.id.zan_ly, "field 'zan_ly'");
        target.llContent = Utils.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.view_keybord = Utils.findRequiredView(source, R.id.view_keybord, "field 'view_keybord'");
        target.scroll_view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
        target.com_num = Utils.findRequiredViewAsType(source, R.id.com_num, "field 'com_num'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        // The debouncing listener drops repeated clicks that arrive before the first one has been
        // handled, so a double tap calls back() once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target, checks it, then clears the field, so a second unbind throws
        // IllegalStateException.
        DynamicDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to its views.
        target.tv_name = null;
        target.tv_address = null;
        target.tv_content = null;
        target.ll_imgs = null;
        target.iv_head = null;
        target.imgOne = null;
        target.imgTwo = null;
        target.imgThree = null;
        target.ll_no_follow = null;
        target.ll_followed = null;
        target.commentList = null;
        target.zan = null;
        target.zan_tv = null;
        target.zan_ly = null;
        target.llContent = null;
        target.mEtContent = null;
        target.view_keybord = null;
        target.scroll_view = null;
        target.com_num = null;

        // Removing the listener drops the anonymous class's reference to the target before
        // backView itself is released.
        backView.setOnClickListener(null);
        backView = null;
    }
}
