package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.Timepickerdialog;

/**
 * Receives the chosen time as epoch milliseconds, as java.util.Date uses.
 */
public interface OnDateSetListener {
    /**
     * 当用户选择点击“设置”按钮，可以使用这个
     * @param view the view associated with this listener
     * @param millseconds the milseconds that were set (java.util.Date format)
     */
    void onDateSet(Timepickerdialog view, long millseconds);

}
