// Stand-in for android-pickers' NumberPicker: a single picker over a range of whole numbers.
package cn.addapp.pickers.picker;

import android.app.Activity;

import java.util.ArrayList;

public class NumberPicker extends SinglePicker<Number> {

    public NumberPicker(Activity activity) {
        super(activity, new ArrayList<Number>());
    }

    public void setRange(int start, int end, int step) {
        items.clear();
        for (int i = start; i <= end; i += step) {
            items.add(i);
        }
    }

    public void setSelectedItem(int item) {
        setSelectedIndex(items.indexOf(item));
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        setOnItemPickListener(listener::onNumberPicked);
    }

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }
}
