/*
 * Implemented by OptionsPicker's first two wheels; WheelView calls it on each change.
 */
package com.bigkoo.pickerview.listener;

/**
 * Callback that receives the index of the newly selected item.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
