/*
 * Holds only a logger tagged "PlayerJumpHelper", created per instance in an initializer block.
 */
package com.baidu.homework.common.video_sdk;

import com.meituan.robust.ChangeQuickRedirect;

import diagnostics.Logger2;

public final class PlayerJumpHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Logger2 logger;
    {
        logger = Logger2.forTag("PlayerJumpHelper");
    }
}
