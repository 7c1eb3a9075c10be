package com.dradenor.zms.constants;

/** Stand-in for the live-stream media engine (zms, a native library): quality level of a pulled stream. */
public enum ZmsEngineStreamDefinition {
    DEFINITION_HIGH
}
