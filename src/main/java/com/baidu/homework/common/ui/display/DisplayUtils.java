package com.baidu.homework.common.ui.display;

/**
 * The display helpers under the name these callers use; see app.display2.DisplayUtils.
 */
public class DisplayUtils extends app.display2.DisplayUtils {
}
