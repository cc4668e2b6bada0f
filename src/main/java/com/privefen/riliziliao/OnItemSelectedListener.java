package com.privefen.riliziliao;

/**
 * Receives the newly selected index, not the item value.
 */
public interface OnItemSelectedListener {
    /**
     * Called when the selection was changed.
     * @param currentItem 当前索引被选中
     */
     void onItemSelected(int currentItem);
}
