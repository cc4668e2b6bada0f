package com.bigkoo.pickerview.listener;

/**
 * Called on dismissal with whatever object the caller passes in.
 */
public interface Ondismisslistener {
    void onDismiss(Object o);
}
