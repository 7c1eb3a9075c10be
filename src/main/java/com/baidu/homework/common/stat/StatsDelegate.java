/*
 * Contract that StatsProxy forwards to: event logging, fragment resume and pause, and an enabled
 * flag.
 */
package com.baidu.homework.common.stat;

import androidx.fragment.app.Fragment;

/**
 * 统计template
 */
public interface StatsDelegate {
    void logEvent(String event);

    void logEventWithParams(String event, String... params);

    void onResume(Fragment fragment);

    void onPause(Fragment fragment);

    boolean isEnabled();
}
