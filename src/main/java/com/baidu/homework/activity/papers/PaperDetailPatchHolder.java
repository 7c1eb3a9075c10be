/*
 * Carries only the static patch redirect field and no other state.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;

public final class PaperDetailPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
