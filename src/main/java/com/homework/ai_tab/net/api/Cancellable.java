/*
 * Contract for an operation that can be cancelled and queried afterwards.
 */
package com.homework.ai_tab.net.api;

public interface Cancellable {
    void cancel();

    boolean isCancelled();
}
