/*
 * Declares a native routine that converts one video frame from a source ByteBuffer into a
 * destination ByteBuffer, given target format, width, height, padding and a swap flag.
 */
package com.baidu.homework.common.video.videocompressor;

import android.annotation.SuppressLint;

import com.meituan.robust.ChangeQuickRedirect;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("NewApi")
public class VideoController {
	public static ChangeQuickRedirect changeQuickRedirect;

	public VideoController() {
		new AtomicBoolean();
	}

	public static native int convertVideoFrame(ByteBuffer src, ByteBuffer dest, int destFormat, int width, int height, int padding, int swap);
}
