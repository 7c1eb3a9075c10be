/*
 * Holds a single eagerly created, shared RouterHolder instance plus a static redirect field.
 */
package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class RouterHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final RouterHolder instance = new RouterHolder();
}
