/*
 * Concrete subclass of AdxAdBase that only adds its own changeQuickRedirect field.
 */
package com.baidu.homework.adx;

import com.meituan.robust.ChangeQuickRedirect;

public class AdxAdBaseImpl extends AdxAdBase {
    public static ChangeQuickRedirect changeQuickRedirect;
}
