/*
 * Holds one catalogue tree node. It carries the ids NodeTreeBuilder uses to link parent and child,
 * display state such as visible, expanded and depth, a BookNodeStatus payload and a raw list of
 * child nodes. Nodes sort by their position in the source list.
 */
package app.composition.tree;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 描述: 树结构的节点
 */

final public class TreeNode implements Comparable  {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean visible = false;
    /**
     * Starts at 1, the same value attachChildren gives a leaf; attachChildren raises it for nodes
     * that have children.
     */
    public int depth = 1;
    public int type;                // 类型
    public int order = 0;           // 顺序
    public int position = 0;        // 原列表中位置
    public String nodeId = "";      // 序号
    public String nodePid = "";     // 父序号
    public int nodeType = 0;
    public boolean expanded = false;  // 是否展开

    public BookNodeStatus data = new BookNodeStatus();
    /**
     * The list is untyped, so elements are cast to TreeNode where they are read. The reference is
     * final, but its contents grow as children are attached.
     */
    final public ArrayList children = new ArrayList();

    @Override
    public int compareTo(@NonNull Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2551,
                new Class[]{Object.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // The cast throws ClassCastException if o is not a TreeNode.
        return compareNode((TreeNode)o);
    }

    private int compareNode(TreeNode node){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{node}, this, changeQuickRedirect, false, 2550,
                new Class[]{TreeNode.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // Only position is compared, so nodes at the same position count as equal even with
        // different ids. For example, positions 3 and 5 give -1 from the first node.
        if(this.position > node.position){
            return 1;
        } else if(this.position == node.position){
            return 0;
        }else {
            return -1;
        }
    }
}
