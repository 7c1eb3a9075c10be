/*
 * Three-level region tree for a picker built on TreeItem: UserChooseAreaBean holds a list of
 * CityBean, each CityBean holds a list of Area, and Area is the leaf. At every level, getItemId,
 * getItemText and getIItemData map the TreeItem contract onto the node's id, name and child list,
 * so the picker can walk the tree generically. Each node keeps its own selected flag. All three
 * classes are Serializable, so the whole tree, selection state included, can travel through Java
 * serialization.
 */
package com.baidu.homework.activity.user.address.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import popup.item.TreeItem;

public class UserChooseAreaBean implements TreeItem, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int i;
    private String n;
    /**
     * Selection is stored per node and is not propagated: selecting a node changes neither its
     * parent nor its children.
     */
    private boolean isSelected;

    /**
     * Returns the held list itself, not a copy; it is null until the field is populated.
     */
    public List<CityBean> getCityList() {
        return cities;
    }

    private List<CityBean> cities;

    public int getId() {
        return i;
    }

    @Override
    public int getItemId() {
        return getId();
    }

    @Override
    public String getItemText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11100, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        return getName();
    }

    @Override
    public boolean getItemSelected() {
        return isSelected;
    }

    @Override
    public void setItemSelected(boolean selected) {
        isSelected = selected;
    }

    public String getName() {
        return n;
    }

    @Override
    public List<? extends TreeItem> getIItemData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11101, new Class[0], List.class);
        if (result.isSupported)
            return (List) result.result;
        return getCityList();
    }

    /**
     * Middle level, with the same shape as the outer bean, but its children are Area leaves.
     */
    public static class CityBean implements TreeItem, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int i;
        private String n;
        private boolean isSelected;

        public List<Area> getArea() {
            return areas;
        }

        private List<Area> areas;

        public int getId() {
            return i;
        }

        @Override
        public int getItemId() {
            return getId();
        }

        @Override
        public String getItemText() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11104, new Class[0], String.class);
            if (result.isSupported)
                return (String) result.result;
            return getName();
        }

        @Override
        public boolean getItemSelected() {
            return isSelected;
        }

        @Override
        public void setItemSelected(boolean selected) {
            isSelected = selected;
        }

        public String getName() {
            return n;
        }

        @Override
        public List<? extends TreeItem> getIItemData() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11105, new Class[0], List.class);
            if (result.isSupported)
                return (List) result.result;
            return getArea();
        }

    }

    public static class Area implements TreeItem, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int i;
        private String n;
        private boolean isSelected;

        public int getId() {
            return i;
        }

        @Override
        public int getItemId() {
            // Unlike the two upper levels, the leaf also routes getItemId through PatchProxy, so a
            // patch can change the id the picker sees for an area.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11102, new Class[0], Integer.TYPE);
            if (result.isSupported)
                return (Integer) result.result;
            return getId();
        }

        @Override
        public String getItemText() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11103, new Class[0], String.class);
            if (result.isSupported)
                return (String) result.result;
            return getName();
        }

        @Override
        public boolean getItemSelected() {
            return isSelected;
        }

        @Override
        public void setItemSelected(boolean selected) {
            isSelected = selected;
        }

        public String getName() {
            return n;
        }

        @Override
        public List<? extends TreeItem> getIItemData() {
            // Returning null instead of an empty list marks the leaf, so any code walking
            // getIItemData must check for null before iterating.
            return null;
        }

    }

}
