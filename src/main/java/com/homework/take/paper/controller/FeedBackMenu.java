/*
 * Holds the data for a more-options popup: a list with a single feedback menu item, and the
 * DialogFactory that shows and dismisses the popup. FeedBackMenuListener reads both fields.
 */
package com.homework.take.paper.controller;

import com.meituan.robust.ChangeQuickRedirect;

import app.dialog2.DialogFactory;
import popup.item.TreeItem;

import java.util.ArrayList;
import java.util.List;

public final class FeedBackMenu {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts with exactly one item, so that item sits at position 0, the only position
     * FeedBackMenuListener acts on.
     */
    public final ArrayList<FeedBackMenuItem> menuItems = new ArrayList<FeedBackMenuItem>() {
        {
            add(new FeedBackMenuItem());
        }
    };
    public final DialogFactory popup = new DialogFactory();

    public final class FeedBackMenuItem implements TreeItem {

        @Override
        public int getItemId() {
            return 0;
        }

        @Override
        public String getItemText() {
            return "功能反馈";
        }

        @Override
        public boolean getItemSelected() {
            return false;
        }

        @Override
        public void setItemSelected(boolean selected) {

        }

        @Override
        public List<? extends TreeItem> getIItemData() {
            return null;
        }
    }

}
