/*
 * Declares a single static ChangeQuickRedirect slot for patches under the PatchHolder interface
 * and holds no other state.
 */
package com.baidu.homework.activity.search;

import com.meituan.robust.ChangeQuickRedirect;

import patch.PatchHolder;

public final class SearchPatchHolder implements PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
