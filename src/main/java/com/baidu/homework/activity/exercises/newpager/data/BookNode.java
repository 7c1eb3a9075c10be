/*
 * Holds one node of the book tree: its ids and type from the response, a BookNodeStatus with
 * display data, a mutable list of children, and layout fields that BookDataManager fills while
 * nesting nodes. Nodes order by position alone, so sorting a list of them puts lower positions
 * first.
 */
package com.baidu.homework.activity.exercises.newpager.data;

import app.composition.tree.BookNodeStatus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements raw Comparable, so compareTo casts its argument and throws ClassCastException for
 * anything that is not a BookNode.
 */
public class BookNode implements Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getChildren returns this same list, and callers add to and clear it directly.
     */
    private List<BookNode> children = new ArrayList();
    /**
     * Set by BookDataManager to the nodeType of the children attached to this node; 0 until then.
     */
    private int depth;
    private int indent = 0;
    private BookNodeStatus info = new BookNodeStatus();
    /**
     * Set on the last child down each chain when chapters are flattened.
     */
    private boolean last = false;
    /**
     * 1 for a leaf, and one more than the first child's level once children are attached.
     */
    private int level = 1;
    /**
     * A node's nodePid is compared with a parent's nodeId using equals to nest it.
     */
    private String nodeId = "";
    private String nodePid = "";
    private int nodeType = 0;
    private int parentType;
    private int position = 0;
    private boolean selected = false;

    @Override
    public int compareTo(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2794, new Class[]{Object.class}, Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : comparePosition((BookNode) o);
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getIndent() {
        return this.indent;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BookNodeStatus getInfo() {
        return this.info;
    }

    public void setInfo(BookNodeStatus info) {
        this.info = info;
    }

    public List<BookNode> getChildren() {
        return this.children;
    }

    public String getNodePid() {
        return this.nodePid;
    }

    public void setNodePid(String nodePid) {
        this.nodePid = nodePid;
    }

    public int getNodeType() {
        return this.nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public boolean isLast() {
        return this.last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    /**
     * Returns -1, 0 or 1 by position: 3 against 5 gives -1, 5 against 5 gives 0, and 7 against 5
     * gives 1.
     */
    public int comparePosition(BookNode node) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{node}, this, changeQuickRedirect, false, 2793, new Class[]{BookNode.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (this.position <= node.getPosition()) {
            return this.position == node.getPosition() ? 0 : -1;
        }
        return 1;
    }
}
