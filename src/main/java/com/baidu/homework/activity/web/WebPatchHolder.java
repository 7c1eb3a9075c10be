/*
 * Holds the static PatchProxy redirect that PostClickListener uses, since that listener declares
 * none itself.
 */
package com.baidu.homework.activity.web;

import com.meituan.robust.ChangeQuickRedirect;

public final class WebPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
