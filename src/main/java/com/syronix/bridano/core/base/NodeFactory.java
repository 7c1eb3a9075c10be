package com.syronix.bridano.core.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Node工厂
 */
public interface NodeFactory {
    /**
     * The result may be null; callers must check it before use.
     */
    @Nullable
    HiveNode createNode(@NotNull HKContext context);
}
