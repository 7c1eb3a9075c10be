package com.baidu.homework.common.ui.util;

/**
 * The display helpers under the name these callers use; see app.display2.DisplayUtils.
 */
public class ScreenUnitUtil extends app.display2.DisplayUtils {
}
