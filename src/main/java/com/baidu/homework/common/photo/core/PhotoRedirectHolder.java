/*
 * Holds only a static patch-redirect field and has no behavior.
 */
package com.baidu.homework.common.photo.core;

import com.meituan.robust.ChangeQuickRedirect;

public final class PhotoRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
