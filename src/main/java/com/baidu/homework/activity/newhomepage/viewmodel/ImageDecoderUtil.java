/*
 * Switches an ImageDecoder to the software allocator, so decoded bitmaps are kept in ordinary
 * memory rather than as hardware bitmaps.
 */
package com.baidu.homework.activity.newhomepage.viewmodel;

import android.graphics.ImageDecoder;

public final class ImageDecoderUtil {

    public static void prepare() {
    }

    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
