package com.syronix.design.menu.model;

import java.util.List;

import popup.item.TreeItem;

/**
 * An entry of the design menus; the same tree node as popup.item.TreeItem, whose menu views show
 * it, with children of this type.
 */
public interface MenuItem extends TreeItem {

    @Override
    List<? extends MenuItem> getIItemData();
}
