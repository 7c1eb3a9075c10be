/*
 * Plain holder of shared touch state: an optional context, a TouchViewModel, a Logger and an
 * enabled flag. It has no logic, so callers assign and read the fields directly.
 */
package com.homework.ai_tab.widget;

import android.content.Context;

import com.homework.ai_tab.model.TouchViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.log.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 可触摸公共状态
 */
public final class TouchState {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public Context context;
    @NotNull
    public TouchViewModel touchViewModel;
    @NotNull
    public Logger logger;
    /**
     * Starts false until a caller sets it.
     */
    public boolean touchEnabled;

}
