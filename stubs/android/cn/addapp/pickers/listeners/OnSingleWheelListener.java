// Stand-in for android-pickers' OnSingleWheelListener: told each time the user turns the wheel of a single picker.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
