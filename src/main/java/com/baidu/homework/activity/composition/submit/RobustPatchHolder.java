package com.baidu.homework.activity.composition.submit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 保存Robust热修复的静态变量。
 */

public final class RobustPatchHolder {

    /**
     * 热修复使用，不用修改。
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
