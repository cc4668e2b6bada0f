/*
 * Callback that receives one untyped object when something is dismissed.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
