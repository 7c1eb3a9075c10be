/*
 * Callback receiving a new user-agent string, which may be null.
 */
package com.syronix.common.web;

import org.jetbrains.annotations.Nullable;

public interface UserAgentListener {
    void onUserAgentChanged(@Nullable String str);
}
