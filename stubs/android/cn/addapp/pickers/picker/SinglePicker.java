// Stand-in for android-pickers' SinglePicker: one wheel over a list; 确定 hands the chosen index and item to the pick listener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

public class SinglePicker<T> extends WheelPicker {
    protected final List<T> items;
    protected int selectedIndex;
    private String label = "";
    private OnSingleWheelListener onSingleWheelListener;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    /** An index outside the list is ignored, as in the original. */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    /** Text shown after each item, such as a unit. */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        onSingleWheelListener = listener;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        List<String> names = new ArrayList<>();
        for (T item : items) {
            names.add(item + label);
        }
        setItems(addWheel(row, index -> {
            selectedIndex = index;
            if (onSingleWheelListener != null) {
                onSingleWheelListener.onWheeled(index, String.valueOf(items.get(index)));
            }
        }), names, selectedIndex);
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && !items.isEmpty()) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
