/*
 * Binds and clears the three view fields of HomeFragmentThree: the constructor looks up each view
 * by id in the source view and casts it, and unbind sets each field back to null.
 */
package com.example.peibei.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.peibei.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeFragmentThree_ViewBinding implements Unbinder {
    private HomeFragmentThree target;

    public HomeFragmentThree_ViewBinding(HomeFragmentThree target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into that error message.
        target.slideTablaout = Utils.findRequiredViewAsType(source, R.id.slideTablaout, "field 'slideTablaout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.iv_activity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
    }


    @Override
    public void unbind() {
        HomeFragmentThree target = this.target;
        // A second unbind fails fast with IllegalStateException because the first call cleared
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.slideTablaout = null;
        target.viewpager = null;
        target.iv_activity = null;
    }
}
