package com.bigkoo.pickerview.adapter;

/**
 * Wheel adapter.
 */
public interface WheelAdapter<T> {
    //Gets items count
    int getItemsCount();
    // Gets a wheel item by index.
    T getItem(int index);
    /**
     * Returns the position of the given item within this adapter.
     */
    int indexOf(T o);
}
