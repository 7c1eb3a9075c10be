/*
 * Lookup table from each Node.NodeType ordinal to a case number: adapter is 1, normal is 2 and
 * root is 3, while any other type stays 0.
 */
package com.syronix.bridano.core.base;

import node.Node;

public final class AdapterRootNormalSwitchMap {
    public static final int[] $SwitchMap$node$Node$NodeType = new int[Node.NodeType.values().length];

    static {
        $SwitchMap$node$Node$NodeType[Node.NodeType.NODE_TYPE_ADAPTER.ordinal()] = 1;
        $SwitchMap$node$Node$NodeType[Node.NodeType.NODE_TYPE_NORMAL.ordinal()] = 2;
        $SwitchMap$node$Node$NodeType[Node.NodeType.NODE_TYPE_ROOT.ordinal()] = 3;
    }
}
