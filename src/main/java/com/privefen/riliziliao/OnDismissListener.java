package com.privefen.riliziliao;

/**
 * The argument is typed Object, so listeners must cast it.
 */
public interface OnDismissListener {
    /**
     * 当View 即将消失调用此
     * Called when the View is dismissing.
     * @param o
     */
    void onDismiss(Object o);
}
