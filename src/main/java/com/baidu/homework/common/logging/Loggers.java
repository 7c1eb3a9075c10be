package com.baidu.homework.common.logging;

import diagnostics.Logger2;

/**
 * Shared loggers for code that has no tag of its own.
 */
public final class Loggers {
    public static final Logger2 DEFAULT = Logger2.forTag("Homework");

    private Loggers() {
    }
}
