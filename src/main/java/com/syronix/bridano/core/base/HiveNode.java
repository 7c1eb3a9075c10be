package com.syronix.bridano.core.base;

import java.util.ArrayList;

/**
 * Hive中的一个节点(Node). It is the template tree's ComponentNode under its own lifecycle names, so
 * the parser builds one tree from both kinds of node.
 */
public interface HiveNode extends ComponentNode {

    void onMount();

    /**
     * 释放资源
     */
    void release();

    /**
     * 获取Node的标签名称
     */
    String getTagName();

    /**
     * 添加子节点
     *
     * @param node 节点
     */
    void addChild(HiveNode node);

    /**
     * 移除子节点
     *
     * @param node 节点
     */
    void removeChild(HiveNode node);

    /**
     * 获取子节点
     *
     * @return 子节点
     */
    ArrayList getChildren();

    /**
     * 设置样式
     *
     * @param name  样式名
     * @param value 样式值
     */
    void setStyle(String name, String value);

    /**
     * onMount, onCreate2 and onUnmount carry no documented contract. getChildren returns a raw
     * ArrayList, so element types are not checked.
     */
    void onCreate2();

    void onUnmount();

    /**
     * 设置key
     *
     * @param key key
     */
    void setKey(String key);
}
