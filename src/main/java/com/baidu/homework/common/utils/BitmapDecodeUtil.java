package com.baidu.homework.common.utils;

/**
 * The bitmap helpers under the name these callers use; see BitmapUtils2.
 */
public class BitmapDecodeUtil extends BitmapUtils2 {
}
