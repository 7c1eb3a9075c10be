package com.baidu.homework.activity.midario.utils;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a shared singleton and the patch redirect field that DialogDismissRemover passes to
 * PatchProxy.
 */
public final class BookDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final BookDialogHelper INSTANCE = new BookDialogHelper();
}
