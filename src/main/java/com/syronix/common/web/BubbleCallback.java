package com.syronix.common.web;

/**
 * The answer to a page dialog. Both answers do nothing unless an implementation hands them on.
 */
public interface BubbleCallback {
    default void cancel() {
    }

    default void confirm() {
    }
}
