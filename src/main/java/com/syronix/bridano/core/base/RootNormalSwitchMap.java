/*
 * Lookup table from each Node.NodeType ordinal to a case number: root maps to 1, normal to 2 and
 * every other type to 0.
 */
package com.syronix.bridano.core.base;

import node.Node;

public final class RootNormalSwitchMap {
    public static final int[] $SwitchMap$node$Node$NodeType = new int[Node.NodeType.values().length];

    static {
        $SwitchMap$node$Node$NodeType[Node.NodeType.NODE_TYPE_ROOT.ordinal()] = 1;
        $SwitchMap$node$Node$NodeType[Node.NodeType.NODE_TYPE_NORMAL.ordinal()] = 2;
    }
}
