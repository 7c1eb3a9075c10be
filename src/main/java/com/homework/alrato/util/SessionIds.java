package com.homework.alrato.util;

import java.util.UUID;

/**
 * The id of this app session in the aggregator's ad requests: one random id for the process.
 */
public final class SessionIds {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private SessionIds() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
