package com.dradenor.zms;

/** Stand-in for the live-stream media engine (zms, a native library): base of its objects. */
public abstract class ZmsObject {
}
