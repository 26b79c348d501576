// Stand-in for android-pickers' OnItemPickListener: told the chosen index and item when a single picker is confirmed.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
