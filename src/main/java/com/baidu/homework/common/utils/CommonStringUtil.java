package com.baidu.homework.common.utils;

/**
 * The string helpers under the name these callers use; see StringUtils.
 */
public class CommonStringUtil extends StringUtils {
}
