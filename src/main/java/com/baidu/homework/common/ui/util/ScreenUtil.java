package com.baidu.homework.common.ui.util;

/**
 * The display helpers under the name these callers use; see app.display2.DisplayUtils.
 */
public class ScreenUtil extends app.display2.DisplayUtils {
}
