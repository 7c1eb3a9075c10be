package com.baidu.homework.eventbus;

/**
 * Where a subscriber method runs: on the posting thread, the main thread (at once when posted
 * there, or always queued), or a background thread.
 */
public enum ThreadMode {
    POSTING,
    MAIN,
    MAIN_ORDERED,
    BACKGROUND,
    ASYNC
}
