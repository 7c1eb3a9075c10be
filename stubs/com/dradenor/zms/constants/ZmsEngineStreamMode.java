package com.dradenor.zms.constants;

/** Stand-in for the live-stream media engine (zms, a native library): default (watching) or real-time (on the mic) mode. */
public enum ZmsEngineStreamMode {
    STREAM_MODE_DEFAULT,
    STREAM_MODE_REAL
}
