package com.baidu.homework.common.util.screen;

/**
 * The display helpers under the name these callers use; see app.display2.DisplayUtils.
 */
public class DensityUtils extends app.display2.DisplayUtils {
}
