package com.baidu.homework.common.utils;

/**
 * The activity helpers under the name these callers use; see ActivityUtil.
 */
public class ActivityUtils extends ActivityUtil {
}
