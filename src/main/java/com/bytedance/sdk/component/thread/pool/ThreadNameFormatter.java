/*
 * Maps a target thread's name to the name a pool thread shows while running it.
 */
package com.bytedance.sdk.component.thread.pool;

public interface ThreadNameFormatter {
    String formatName(String str);
}
