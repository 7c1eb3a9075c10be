/*
 * Adapts a factory that returns HiveNode to HKNodeFactory: create just forwards to createNode, so
 * a null node passes straight through.
 */
package com.syronix.bridano.core.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Node工厂
 */
public interface NodeFactory extends HKNodeFactory {
    @Nullable
    HiveNode createNode(@NotNull HKContext context);

    @Override
    default ComponentNode create(@NotNull HKContext context) {
        return createNode(context);
    }
}
