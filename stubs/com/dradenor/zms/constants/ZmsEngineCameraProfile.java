package com.dradenor.zms.constants;

/** Stand-in for the live-stream media engine (zms, a native library): camera capture profile. */
public enum ZmsEngineCameraProfile {
    NONE_CameraProfile
}
