/*
 * Turns the flat node list of a BookTreev2 response into a nested BookNode tree under one root.
 * classifyNodes sorts items by nodeType into four lists ordered by position, then buildTree merges
 * them bottom-up by matching each child's nodePid to a parent's nodeId. Lower levels are therefore
 * already nested when their parents move up. The highest non-empty level becomes the root's
 * children, and chapters are flattened so their direct children follow them. The lists are not
 * reset by wrapBookTree, so a second call on the same manager would add to the first tree.
 */
package com.baidu.homework.activity.exercises.newpager.data;

import app.composition.tree.BookNodeStatus;

import android.util.Log;

import com.baidu.homework.common.net.model.v1.BookTreev2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookDataManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw items of the current response, read only by classifyNodes.
     */
    private List<BookTreev2.NodeListItem> nodeItems;
    /**
     * Root returned by wrapBookTree; it holds no data of its own, only the top-level children
     * added by buildTree.
     */
    BookNode rootNode = new BookNode();

    /**
     * Nodes of nodeType 10, 20, 30 and 40 go into these four lists in that order; attachChildren
     * removes a node once it finds a parent, so after merging each list holds only unattached
     * nodes.
     */
    private List<BookNode> chapterNodes = new ArrayList<>();
    private List<BookNode> sectionNodes = new ArrayList<>();
    private List<BookNode> topicNodes = new ArrayList<>();
    private List<BookNode> exerciseNodes = new ArrayList<>();

    /**
     * Returns null for a null tree or a null or empty node list; otherwise classifies, builds and
     * returns rootNode.
     */
    public BookNode wrapBookTree(BookTreev2 tree) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tree}, this, changeQuickRedirect, false, 2782, new Class[]{BookTreev2.class}, BookNode.class);
        if (proxyResult.isSupported) {
            return (BookNode) proxyResult.result;
        }
        if (tree == null || tree.nodeList == null || tree.nodeList.size() <= 0) {
            return null;
        }
        this.nodeItems = tree.nodeList;
        Log.e("BookDataManager", "wrapperBookTreeData:start");
        classifyNodes();
        buildTree();
        Log.e("BookDataManager", "wrapperBookTreeData:end ");
        return this.rootNode;
    }

    /**
     * Attaches exercises to the nearest level with a matching parent: topics first, then any left
     * over to sections, then to chapters. With no exercises it does the same for topics and,
     * failing those, links sections to chapters.
     */
    private void mergeExerciseLevels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.exerciseNodes.size() > 0) {
            if (this.topicNodes.size() > 0) {
                attachChildren(this.topicNodes, this.exerciseNodes);
            }
            // The size check is repeated because the previous attachChildren may have moved every
            // exercise out of the list.
            if (this.exerciseNodes.size() > 0 && this.sectionNodes.size() > 0) {
                attachChildren(this.sectionNodes, this.exerciseNodes);
            }
            if (this.exerciseNodes.size() > 0 && this.chapterNodes.size() > 0) {
                attachChildren(this.chapterNodes, this.exerciseNodes);
            }
        } else if (this.topicNodes.size() > 0) {
            if (this.sectionNodes.size() > 0) {
                attachChildren(this.sectionNodes, this.topicNodes);
            }
            if (this.topicNodes.size() > 0 && this.chapterNodes.size() > 0) {
                attachChildren(this.chapterNodes, this.topicNodes);
            }
        } else if (this.sectionNodes.size() > 0 && this.chapterNodes.size() > 0) {
            attachChildren(this.chapterNodes, this.sectionNodes);
        }
    }

    /**
     * Runs after the exercise pass, so topics already carry their exercises when they move under
     * sections or, if unmatched there, chapters.
     */
    private void mergeTopicLevels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.topicNodes.size() > 0) {
            if (this.sectionNodes.size() > 0) {
                attachChildren(this.sectionNodes, this.topicNodes);
            }
            if (this.topicNodes.size() > 0 && this.chapterNodes.size() > 0) {
                attachChildren(this.chapterNodes, this.topicNodes);
            }
        } else if (this.sectionNodes.size() > 0 && this.chapterNodes.size() > 0) {
            attachChildren(this.chapterNodes, this.sectionNodes);
        }
    }

    /**
     * Final pass: sections, now holding their topics and exercises, go under chapters.
     */
    private void mergeSectionLevels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.sectionNodes.size() > 0 && this.chapterNodes.size() > 0) {
            attachChildren(this.chapterNodes, this.sectionNodes);
        }
    }

    private void buildTree() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: attachChildren sets a child's level from its first child's level, so
        // children must be nested before their parent is attached; e.g. an exercise gets level 1,
        // its topic level 2 and that topic's section level 3.
        mergeExerciseLevels();
        mergeTopicLevels();
        mergeSectionLevels();
        // The highest level that still has nodes becomes the root's children
        if (this.chapterNodes.size() > 0) {
            // Lower-level nodes that found no parent stay in their own lists and are not added to
            // the root in this branch.
            List<BookNode> tree = flattenNodes(this.chapterNodes);
            this.rootNode.getChildren().addAll(tree);
        } else if (this.sectionNodes.size() > 0) {
            this.rootNode.getChildren().addAll(this.sectionNodes);
        } else if (this.topicNodes.size() > 0) {
            this.rootNode.getChildren().addAll(this.topicNodes);
        } else if (this.exerciseNodes.size() > 0) {
            this.rootNode.getChildren().addAll(this.exerciseNodes);
        }
    }

    // Moves every child whose pid matches a parent's id into that parent and removes it from childNodes
    private void attachChildren(List<BookNode> parentNodes, List<BookNode> childNodes) {
        if (PatchProxy.proxy(new Object[]{parentNodes, childNodes}, this, changeQuickRedirect, false, 2787, new Class[]{List.class, List.class}, Void.TYPE).isSupported || childNodes == null || parentNodes == null) {
            return;
        }
        // Both loops run backwards, so removing child i leaves the indexes still to visit
        // unchanged. Children are also visited from highest to lowest position and inserted at
        // index 0, so a parent's children end up ascending: positions 3, 2, 1 are inserted to give
        // [1, 2, 3].
        for (int i = childNodes.size() - 1; i >= 0; i--) {
            BookNode child = childNodes.get(i);
            for (int j = parentNodes.size() - 1; j >= 0; j--) {
                BookNode parent = parentNodes.get(j);
                if (parent.getNodeId().equals(child.getNodePid())) {
                    child.setParentType(parent.getNodeType());
                    // A child with no children is a leaf at level 1; otherwise its level is one
                    // above its first child's, e.g. a first child at level 2 gives 3.
                    if (child.getChildren() == null || child.getChildren().size() <= 0) {
                        child.setLevel(1);
                    } else {
                        BookNode firstChild = child.getChildren().get(0);
                        if (firstChild != null) {
                            child.setLevel(firstChild.getLevel() + 1);
                        }
                    }
                    parent.getChildren().add(0, child);
                    // depth records the nodeType of the children last attached to this parent.
                    parent.setDepth(child.getNodeType());
                    childNodes.remove(i);
                }
            }
        }
    }

    /**
     * Each source node is followed by its direct children, which are then cleared from it, and the
     * last child down each chain is flagged. Chapters A [s1, s2] and B [s3] give [A, s1, s2, B,
     * s3] with s2 and s3 marked last; grandchildren stay nested.
     */
    private List<BookNode> flattenNodes(List<BookNode> sourceNodes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceNodes}, this, changeQuickRedirect, false, 2788, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (this.chapterNodes == null || this.chapterNodes.size() <= 0) {
            return sourceNodes;
        }
        List<BookNode> tree = new ArrayList<>();
        for (int i = 0; i < sourceNodes.size(); i++) {
            BookNode item = sourceNodes.get(i);
            // Each flattened source node has its info type forced to 0, overriding the showStyle
            // copied in toNodeInfo.
            item.getInfo().type = 0;
            tree.add(item);
            if (item.getChildren() != null) {
                markLastChildren(item.getChildren());
                tree.addAll(item.getChildren());
                item.getChildren().clear();
            }
        }
        return tree;
    }

    /**
     * Marks the last child, then that child's last child and so on down one path; earlier siblings
     * keep their flag as it was.
     */
    private void markLastChildren(List<BookNode> children) {
        if (PatchProxy.proxy(new Object[]{children}, this, changeQuickRedirect, false, 2789, new Class[]{List.class}, Void.TYPE).isSupported || children == null || children.size() <= 0) {
            return;
        }
        BookNode child = children.get(children.size() - 1);
        if (child != null) {
            child.setLast(true);
            markLastChildren(child.getChildren());
        }
    }

    private void classifyNodes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Null items and types other than 10, 20, 30 and 40 are skipped.
        for (int i = 0; i < this.nodeItems.size(); i++) {
            BookTreev2.NodeListItem item = this.nodeItems.get(i);
            if (item != null) {
                int nodeType = item.nodeType;
                if (nodeType == 10) {
                    this.chapterNodes.add(toBookNode(item));
                } else if (nodeType == 20) {
                    this.sectionNodes.add(toBookNode(item));
                } else if (nodeType == 30) {
                    this.topicNodes.add(toBookNode(item));
                } else if (nodeType == 40) {
                    this.exerciseNodes.add(toBookNode(item));
                }
            }
        }
        // Sorting uses BookNode.compareTo, i.e. ascending position, which attachChildren relies on
        // for child order.
        Collections.sort(this.chapterNodes);
        Collections.sort(this.sectionNodes);
        Collections.sort(this.topicNodes);
        Collections.sort(this.exerciseNodes);
    }

    private BookNode toBookNode(BookTreev2.NodeListItem nodeListItem) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nodeListItem}, this, changeQuickRedirect, false, 2791, new Class[]{BookTreev2.NodeListItem.class}, BookNode.class);
        if (proxyResult.isSupported) {
            return (BookNode) proxyResult.result;
        }
        BookNodeStatus nodeInfo = toNodeInfo(nodeListItem);
        BookNode node = new BookNode();
        // Position, ids and type are kept on the node; its info holds the node id as pointId.
        node.setPosition(nodeListItem.position);
        node.setNodePid(nodeListItem.nodePid);
        node.setNodeId(nodeListItem.nodeId);
        node.setNodeType(nodeListItem.nodeType);
        node.setInfo(nodeInfo);
        return node;
    }

    /**
     * A null item yields a default BookNodeStatus.
     */
    private BookNodeStatus toNodeInfo(BookTreev2.NodeListItem nodeListItem) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nodeListItem}, this, changeQuickRedirect, false, 2792, new Class[]{BookTreev2.NodeListItem.class}, BookNodeStatus.class);
        if (proxyResult.isSupported) {
            return (BookNodeStatus) proxyResult.result;
        }
        BookNodeStatus info = new BookNodeStatus();
        if (nodeListItem == null) {
            return info;
        }
        info.pointId = nodeListItem.nodeId;
        info.name = nodeListItem.nodeName;
        info.type = nodeListItem.showStyle;
        info.mark = nodeListItem.existCard;
        info.paperId = nodeListItem.examId;
        info.status = nodeListItem.exerStatus;
        info.lastExer = nodeListItem.lastExer;
        info.rating = nodeListItem.stars;
        info.ratingCount = nodeListItem.starStartPoint;
        info.ratingMax = nodeListItem.starEndPoint;
        info.animState = nodeListItem.animation;
        info.degreeLevel = nodeListItem.degree;
        info.degreeName = nodeListItem.degreeName;
        return info;
    }
}
