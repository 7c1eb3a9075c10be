package com.baidu.homework.common.utils;

/**
 * The file helpers under the name these callers use; see FileUtils.
 */
public class FileBytesUtils extends FileUtils {
}
