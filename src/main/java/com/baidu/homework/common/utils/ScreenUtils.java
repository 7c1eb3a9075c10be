package com.baidu.homework.common.utils;

/**
 * The display helpers under the name these callers use; see app.display2.DisplayUtils.
 */
public class ScreenUtils extends app.display2.DisplayUtils {
}
