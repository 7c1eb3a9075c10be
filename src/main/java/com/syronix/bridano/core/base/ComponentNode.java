/*
 * Declares a node in a named tree of components, with children, string properties, and attach,
 * resume, pause and detach callbacks.
 */
package com.syronix.bridano.core.base;

import java.util.List;

public interface ComponentNode {
    void addChild(ComponentNode child);

    void setProperty(String key, String value);

    void removeChild(ComponentNode child);

    void setNodeName(String nodeName);

    String getNodeName();

    List<ComponentNode> getChildren();

    void onAttached();

    void onResume2();

    void onPause2();

    void onDetached();
}
