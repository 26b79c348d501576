/*
 * Shows a string in an inner text view with a tappable label below it. It picks one of three
 * states by how many lines the string takes at the current width. setText and setChanged store
 * state and call update, which returns early until the view has a width; onSizeChanged reruns it
 * after each width change, so text set before layout appears after the first layout pass. The
 * callback receives the resulting state after every update as well as the label taps, and it is
 * expected to call setChanged to move between states.
 */
package com.example.peibei.ui.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that is cut to maxLineCount lines with an expand label under it when it is longer, and
 * shown in full with a collapse label (if collapse is enabled) when expanded. Tapping a label only
 * reports onExpandClick/onCollapseClick; the owner switches the state with setChanged. Reads
 * android:textSize and android:textColor from the layout.
 */
public class ExpandTextView extends LinearLayout {

    private final TextView content;
    private final TextView label;
    private int maxLineCount = 3;
    private String expandText = "展开";
    private String collapseText = "收起";
    private boolean collapseEnable;
    private String text;
    /**
     * Read by update to pick the state, and by the label's click handler at tap time to choose
     * which tap to report.
     */
    private boolean expanded;
    private Callback callback;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        label = new TextView(context);
        // Sorted attribute ids, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        if (a.hasValue(0)) {
            // The size is read in pixels and applied in pixels, so a value given in sp or dp in
            // the layout is not converted twice.
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
        }
        ColorStateList color = a.getColorStateList(1);
        if (color != null) {
            content.setTextColor(color);
        }
        a.recycle();
        // The label copies the content's final size, whether that came from the layout or is the
        // TextView default.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.getTextSize());
        label.setTextColor(0xFF1E88E5);
        label.setVisibility(GONE);
        label.setOnClickListener(v -> {
            if (callback == null) {
                return;
            }
            if (expanded) {
                callback.onCollapseClick();
            } else {
                callback.onExpandClick();
            }
        });
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.END;
        addView(label, labelParams);
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    public void setExpandText(String expandText) {
        this.expandText = expandText;
    }

    public void setCollapseText(String collapseText) {
        this.collapseText = collapseText;
    }

    /**
     * Whether an expanded text shows the collapse label.
     */
    public void setCollapseEnable(boolean collapseEnable) {
        this.collapseEnable = collapseEnable;
    }

    public void setText(String text, boolean expanded, Callback callback) {
        // A null text is stored as an empty string. update then counts one line and reports onLoss
        // instead of returning early.
        this.text = text == null ? "" : text;
        this.expanded = expanded;
        this.callback = callback;
        update();
    }

    /**
     * Shows the text expanded (true) or collapsed (false).
     */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // The line count depends on the width; recount after this layout pass.
            post(this::update);
        }
    }

    /**
     * Needs the width to count lines, so it waits for the first layout (onSizeChanged).
     */
    @SuppressWarnings("deprecation")
    private void update() {
        // Width available to the text is the view's width minus its own padding and the content's
        // compound padding. For example, 720 px with 24 px padding on each side leaves 672 px.
        int width = getWidth() - getPaddingLeft() - getPaddingRight()
                - content.getCompoundPaddingLeft() - content.getCompoundPaddingRight();
        if (text == null || width <= 0) {
            return;
        }
        content.setText(text);
        // The StaticLayout uses the same paint, width and spacing as the content, so its count is
        // the number of lines the whole text takes before maxLines cuts it.
        int lines = new StaticLayout(text, content.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                content.getLineSpacingMultiplier(), content.getLineSpacingExtra(),
                content.getIncludeFontPadding()).getLineCount();
        // Text that fits is always shown whole with no label and reports onLoss, whatever expanded
        // holds.
        if (lines <= maxLineCount) {
            showAll();
            label.setVisibility(GONE);
            if (callback != null) {
                callback.onLoss();
            }
        } else if (expanded) {
            showAll();
            label.setText(collapseText);
            // Without collapseEnable an expanded text has no label, so no tap can lead back to the
            // collapsed state.
            label.setVisibility(collapseEnable ? VISIBLE : GONE);
            if (callback != null) {
                callback.onExpand();
            }
        } else {
            content.setMaxLines(maxLineCount);
            content.setEllipsize(TextUtils.TruncateAt.END);
            label.setText(expandText);
            label.setVisibility(VISIBLE);
            if (callback != null) {
                callback.onCollapse();
            }
        }
    }

    private void showAll() {
        content.setMaxLines(Integer.MAX_VALUE);
        content.setEllipsize(null);
    }
}
