// Stand-in for android-pickers' OnMoreWheelListener: told each time the user turns one wheel of a linkage picker.
package cn.addapp.pickers.listeners;

public interface OnMoreWheelListener {
    void onFirstWheeled(int index, String item);

    void onSecondWheeled(int index, String item);

    void onThirdWheeled(int index, String item);
}
