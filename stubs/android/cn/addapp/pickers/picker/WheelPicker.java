// Stand-in for android-pickers' common picker base: a dialog with a 取消/title/确定 bar over a row of
// android.widget.NumberPicker wheels; 确定 hands the choice to the subclass.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public abstract class WheelPicker extends Dialog {
    private final float density;
    private int gravity = Gravity.CENTER;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int topPadding;
    private int textColor;
    private int textSize;
    private boolean canLoop = true;
    private CharSequence title = "";
    private TextView titleView;

    public WheelPicker(Activity activity) {
        super(activity);
        density = activity.getResources().getDisplayMetrics().density;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** The wheel draws every row in this colour (on API 29+, where NumberPicker allows it). */
    public void setSelectedTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    // Looks of the original wheel that android.widget.NumberPicker does not offer; kept as no-ops.
    public void setLineColor(int color) {
    }

    public void setLineVisible(boolean visible) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setOffset(int offset) {
    }

    public void setItemWidth(int width) {
    }

    public void setOuterLabelEnable(boolean enable) {
    }

    public void setWeightEnable(boolean enable) {
    }

    /** Adds this picker's wheels (through addWheel) to the row. */
    protected abstract void makeWheels(LinearLayout row);

    /** Called when 确定 is pressed, after the dialog is dismissed. */
    protected abstract void onSubmit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, (int) (topPadding * density), 0, 0);
        LinearLayout bar = new LinearLayout(getContext());
        bar.addView(button("取消", false), new LinearLayout.LayoutParams(-2, -2));
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(button("确定", true), new LinearLayout.LayoutParams(-2, -2));
        root.addView(bar);
        LinearLayout row = new LinearLayout(getContext());
        makeWheels(row);
        root.addView(row);
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(gravity);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(String text, final boolean submit) {
        TextView button = new TextView(getContext());
        button.setText(text);
        int pad = (int) (12 * density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> {
            dismiss();
            if (submit) {
                onSubmit();
            }
        });
        return button;
    }

    protected interface OnWheel {
        void onWheeled(int index);
    }

    /** Adds one wheel, sharing the row's width equally, that reports the user's turns. */
    protected android.widget.NumberPicker addWheel(LinearLayout row, OnWheel onWheel) {
        android.widget.NumberPicker wheel = new android.widget.NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColor != 0) {
                wheel.setTextColor(textColor);
            }
            // Below API 29 neither this size nor the colour is applied, so the wheels keep the
            // platform's text. The library's own wheel applies both on every version.
            if (textSize > 0) {
                wheel.setTextSize(textSize * getContext().getResources().getDisplayMetrics().scaledDensity);
            }
        }
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel.onWheeled(newVal));
        row.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    /** Shows the items on the wheel (one empty row for none) and turns it to index. */
    protected void setItems(android.widget.NumberPicker wheel, List<String> items, int index) {
        String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(clamp(index, values.length));
        wheel.setWrapSelectorWheel(canLoop);
    }

    /** The index moved into 0..size-1 (0 for an empty list). */
    protected static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }

    /** The item at index, or null when the list has none there. */
    protected static String item(List<String> items, int index) {
        return items == null || index >= items.size() ? null : items.get(index);
    }
}
