/*
 * Base dialog that hides the title bar and, each time it is shown, centres its window at 85% of
 * the screen width, with the height wrapping the content.
 */
package com.example.peibei.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog without a title, centred on the screen and 85% of the screen wide.
 */
public class CenterDialog extends Dialog {

    public CenterDialog(Context context) {
        super(context);
        // This must run before any content view is set, so it sits in the constructor ahead of a
        // subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // On a screen 1080 px wide the width becomes 918 px.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
