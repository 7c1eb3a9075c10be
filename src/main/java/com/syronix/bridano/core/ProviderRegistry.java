/*
 * Keeps a table from a name to a NodeFactory. registerProvider stores the factory under its name,
 * replacing any earlier one for that name, unless a patch claims the call through the PatchProxy
 * hook; a null factory is stored as is.
 */
package com.syronix.bridano.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.bridano.core.base.NodeFactory;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProviderRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HashMap providers = new HashMap<>();

    public final void registerProvider(@NotNull String str, @Nullable NodeFactory nodeFactory) {
        if (!PatchProxy.proxy(new Object[]{str, nodeFactory}, this, changeQuickRedirect, false, 36126, new Class[]{String.class, NodeFactory.class}, Void.TYPE).isSupported) {
            this.providers.put(str, nodeFactory);
        }
    }
}
