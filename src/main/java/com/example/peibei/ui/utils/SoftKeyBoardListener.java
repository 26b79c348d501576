/*
 * Lets a screen react to the soft keyboard through layout changes alone. setListener attaches an
 * instance to the decor view's global layout events. On every layout pass the instance recomputes
 * the keyboard height and calls the listener only when that height changes. The instance stays
 * alive through the observer it registered, which is never removed.
 */
package com.example.peibei.ui.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches the activity's visible window area and reports when the soft keyboard shows or hides,
 * with the keyboard height in pixels. The tallest visible height seen counts as "no keyboard";
 * the keyboard counts as shown when it covers more than a fifth of that.
 */
public class SoftKeyBoardListener {

    private final View rootView;
    private final OnSoftKeyBoardChangeListener listener;
    private int fullHeight;
    /**
     * Holds the last height reported, 0 while the keyboard is hidden. It is compared on each pass
     * so repeated layouts at the same height report nothing.
     */
    private int keyboardHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The new instance is not kept anywhere; the layout listener holds the only reference to
        // it.
        new SoftKeyBoardListener(activity, listener);
    }

    private void onLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.height();
        fullHeight = Math.max(fullHeight, visibleHeight);
        int covered = fullHeight - visibleHeight;
        // Example: with a full height of 2000 px and 1200 px visible, 800 > 400, so the keyboard
        // shows at 800. With 1900 px visible, 100 ≤ 400, so a small change in the visible area
        // counts as 0.
        int height = covered > fullHeight / 5 ? covered : 0;
        if (height == keyboardHeight) {
            return;
        }
        // The hide call reports the height the keyboard had, since the new height is 0.
        int last = keyboardHeight;
        keyboardHeight = height;
        // A change of height while the keyboard stays shown, for example from 800 to 900, calls
        // keyBoardShow again with the new height.
        if (height > 0) {
            listener.keyBoardShow(height);
        } else {
            listener.keyBoardHide(last);
        }
    }
}
