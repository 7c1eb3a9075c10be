/*
 * Turns flat catalogue entries from BookTreev2 into TreeNode objects and links them into a tree.
 * toTreeNode copies ids, position and type from an entry and builds its BookNodeStatus payload.
 * attachChildren then moves each node whose nodePid equals a parent's nodeId into that parent's
 * children. expandFirst marks a chain of nodes expanded, starting from a given list. The nodes
 * field is not read by any method here.
 */
package app.composition.tree;

import com.baidu.homework.common.net.model.v1.BookTreev2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 解析目录树
 */

public final class NodeTreeBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<BookTreev2.NodeListItem> nodes;

    /**
     * Walks both lists from the end, which keeps removals from shifting indexes still to be
     * visited. Combined with add(0, ...), it also keeps children in their original order. Whatever
     * is left in currentList afterwards matched no parent.
     */
    public void attachChildren( List<TreeNode> parents, List<TreeNode> currentList){
        if (PatchProxy.proxy(new Object[]{parents, currentList}, this, changeQuickRedirect, false, 2544,
                new Class[]{List.class, List.class}, void.class).isSupported) {
            return;
        }
        if(currentList == null || parents == null){
            return;
        }
        // Example: currentList [a, b], both with nodePid "1". b is handled first and inserted at
        // 0, then a is inserted before it, giving children [a, b].
        int childIndex = currentList.size() - 1;
        while (childIndex >= 0) {
            TreeNode child = currentList.get(childIndex);
            int index = parents.size()-1;
            while (index >= 0) {
                TreeNode parent = parents.get(index);
                String parentId = parent.nodeId;
                String childId = child.nodePid;
                ArrayList childrenNode = child.children;
                if(parentId.equals(childId)){
                    // A child's depth is one more than its first child's depth, or 1 for a leaf,
                    // so depth counts levels from the bottom. Because it is read from children
                    // already attached, lower levels must be linked first for the count to be
                    // right.
                    if(childrenNode != null && childrenNode.size() > 0){
                        TreeNode childChild = (TreeNode)childrenNode.get(0);
                        if(childChild != null){
                            child.depth = childChild.depth + 1;
                        }
                    }else {
                        child.depth = 1;
                    }

                    parent.children.add(0, child);
                    // The parent's type is overwritten on each match. Since children are visited
                    // from the end, the value that stays comes from the earliest matching child in
                    // currentList.
                    parent.type = child.nodeType;
                    currentList.remove(childIndex);
                }
                index--;
            }
            childIndex --;
        }
    }

    /**
     * Takes the node that GlideListHelper.b returns for the list, marks it expanded and recurses
     * into its children. A null or empty list, or a null pick, ends the recursion.
     */
    public void expandFirst(List<TreeNode> treeNodes){
        if (PatchProxy.proxy(new Object[]{treeNodes}, this, changeQuickRedirect, false, 2546,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if(treeNodes == null){
            return;
        }
        if(treeNodes.size() > 0){
            TreeNode unitNode = (TreeNode) androidx.appcompat.view.menu.GlideListHelper.b(1, treeNodes);
            if(unitNode != null){
                unitNode.expanded = true;
                expandFirst(unitNode.children);
            }
        }
    }
    
    /**
     * nodeId and nodePid are copied so attachChildren can link the nodes later; position is the
     * key compareTo sorts by.
     */
    public TreeNode toTreeNode(BookTreev2.NodeListItem node){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{node}, this, changeQuickRedirect, false, 2548,
                new Class[]{BookTreev2.NodeListItem.class}, TreeNode.class);
        if (result.isSupported) {
            return (TreeNode) result.result;
        }
        TreeNode item = new TreeNode();
        item.position = node.position;
        item.nodePid = node.nodePid;
        item.nodeId = node.nodeId;
        item.nodeType = node.nodeType;

        BookNodeStatus status;
        // The status payload has its own patch hook, so a patch can replace only the
        // BookNodeStatus while the TreeNode fields above still come from node.
        PatchProxyResult statusResult = PatchProxy.proxy(new Object[]{node}, this, changeQuickRedirect, false, 2549,
                new Class[]{BookTreev2.NodeListItem.class}, BookNodeStatus.class);
        if (statusResult.isSupported) {
            status = (BookNodeStatus) statusResult.result;
        } else {
            status = new BookNodeStatus();
            // Field names differ between the two types: stars goes to rating, starStartPoint and
            // starEndPoint go to ratingCount and ratingMax, and examId goes to paperId.
            status.pointId = node.nodeId;
            status.name = node.nodeName;
            status.type = node.showStyle;
            status.mark = node.existCard;
            status.paperId = node.examId;
            status.status = node.exerStatus;
            status.lastExer = node.lastExer;
            status.rating = node.stars;
            status.ratingCount = node.starStartPoint;
            status.ratingMax = node.starEndPoint;
            status.animState = node.animation;
            status.degreeLevel = node.degree;
            status.degreeName = node.degreeName;
        }

        item.data = status;
        return item;
    }

}
