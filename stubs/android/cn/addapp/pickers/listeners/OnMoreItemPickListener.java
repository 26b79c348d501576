// Stand-in for android-pickers' OnMoreItemPickListener: told the chosen items when a linkage picker is confirmed (third is null with two wheels).
package cn.addapp.pickers.listeners;

public interface OnMoreItemPickListener<T> {
    void onItemPicked(T first, T second, T third);
}
