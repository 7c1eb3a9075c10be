package com.dradenor.zms.engine_stream;

import com.dradenor.zms.ZmsObject;

/** Stand-in for the live-stream media engine (zms, a native library): a renderer onto a surface. */
public class StreamVideoRender extends ZmsObject {
}
