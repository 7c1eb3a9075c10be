package com.dradenor.zms.engine_stream;

import com.dradenor.zms.ZmsObject;

/** Stand-in for the live-stream media engine (zms, a native library): the audio/video of a pulled stream. */
public class StreamAVSource extends ZmsObject {
}
