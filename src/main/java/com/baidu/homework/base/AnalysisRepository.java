/*
 * Abstract base declaring BaseUtilService2 while implementing none of its methods.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AnalysisRepository implements BaseUtilService2 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
