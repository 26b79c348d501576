// Stand-in for android-pickers' LinkagePicker: two or three wheels whose lists follow the wheel before
// them (from a DataProvider); 确定 hands the chosen items to the pick listener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.List;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.listeners.OnMoreWheelListener;

public class LinkagePicker extends WheelPicker {
    protected final DataProvider provider;
    protected int firstIndex, secondIndex, thirdIndex;
    private List<String> firsts, seconds, thirds;
    private android.widget.NumberPicker secondWheel, thirdWheel;
    private OnMoreWheelListener onMoreWheelListener;
    private OnMoreItemPickListener<String> onMoreItemPickListener;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public void setOnMoreWheelListener(OnMoreWheelListener listener) {
        onMoreWheelListener = listener;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener<String> listener) {
        onMoreItemPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        firsts = provider.provideFirstData();
        firstIndex = clamp(firstIndex, firsts.size());
        setItems(addWheel(row, index -> {
            firstIndex = index;
            refreshSeconds();
            if (onMoreWheelListener != null) {
                onMoreWheelListener.onFirstWheeled(index, item(firsts, index));
            }
        }), firsts, firstIndex);
        secondWheel = addWheel(row, index -> {
            secondIndex = index;
            refreshThirds();
            if (onMoreWheelListener != null) {
                onMoreWheelListener.onSecondWheeled(index, item(seconds, index));
            }
        });
        if (!provider.isOnlyTwo()) {
            thirdWheel = addWheel(row, index -> {
                thirdIndex = index;
                if (onMoreWheelListener != null) {
                    onMoreWheelListener.onThirdWheeled(index, item(thirds, index));
                }
            });
        }
        refreshSeconds();
    }

    @Override
    protected void onSubmit() {
        if (onMoreItemPickListener != null) {
            onMoreItemPickListener.onItemPicked(item(firsts, firstIndex), item(seconds, secondIndex),
                    thirdWheel == null ? null : item(thirds, thirdIndex));
        }
    }

    private void refreshSeconds() {
        seconds = provider.provideSecondData(firstIndex);
        secondIndex = clamp(secondIndex, seconds == null ? 0 : seconds.size());
        setItems(secondWheel, seconds, secondIndex);
        refreshThirds();
    }

    private void refreshThirds() {
        if (thirdWheel != null) {
            thirds = provider.provideThirdData(firstIndex, secondIndex);
            thirdIndex = clamp(thirdIndex, thirds == null ? 0 : thirds.size());
            setItems(thirdWheel, thirds, thirdIndex);
        }
    }

    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }
}
