package com.bigkoo.pickerview.listener;

/**
 * Callback that receives the index of the newly selected item.
 */
public interface OnItemssele {
    void onItemSelected(int index);
}
