/*
 * Holds process-wide static state: a list of lifecycle owners and a map from each owner to a set
 * of strings, kept in insertion order, plus a singleton instance.
 */
package com.homework.ai_tab.net.api;

import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class ApiRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final ArrayList<LifecycleOwner> pendingRequests = new ArrayList<>();
    @NotNull
    public static final LinkedHashMap<LifecycleOwner, Set<String>> requestsByKey = new LinkedHashMap<>();
    @NotNull
    public static final ApiRegistry INSTANCE = new ApiRegistry();
}
