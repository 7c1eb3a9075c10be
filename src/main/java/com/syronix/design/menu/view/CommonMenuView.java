package com.syronix.design.menu.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.R;

import java.util.List;

import popup.item.PopupItemListener;
import popup.item.TreeItem;

/**
 * The content of the design kit's drop-down menus: the items in rows of columnCount cells, in mode 2
 * grouped under each group's title (a group's cells are its getIItemData), in any other mode as one
 * flat list. A tap selects the item (toggles it when multiSelect) and tells itemListener the group
 * index, the cell and the item's index in its group.
 */
public class CommonMenuView extends MenuView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int COLOR_SELECTED = 0xFF2F7CF6;
    private static final int COLOR_NORMAL = 0xFF333333;

    public int columnCount = 4;
    public boolean multiSelect;
    public PopupItemListener itemListener;
    public MenuCallback menuCallback;
    private LinearLayout container;

    /** What a page hands the menu besides its items; the menus here need nothing from it. */
    public interface MenuCallback {
    }

    public CommonMenuView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.design_menu_common;
    }

    @Override
    public void initView() {
        container = findViewById(R.id.design_menu_container);
    }

    /** Shows the items in the given mode; with clear, the items shown before go first. */
    public void addItems(List<? extends TreeItem> items, int mode, boolean clear) {
        if (clear) {
            container.removeAllViews();
        }
        if (items == null) {
            return;
        }
        if (mode != 2) {
            addCells(0, items);
            return;
        }
        for (int group = 0; group < items.size(); group++) {
            TextView title = new TextView(getContext());
            title.setText(items.get(group).getItemText());
            title.setTextColor(COLOR_NORMAL);
            title.setPadding(0, 16, 0, 8);
            container.addView(title);
            addCells(group, items.get(group).getIItemData());
        }
    }

    private void addCells(int group, List<? extends TreeItem> cells) {
        if (cells == null) {
            return;
        }
        LinearLayout row = null;
        for (int index = 0; index < cells.size(); index++) {
            if (index % columnCount == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row);
            }
            TreeItem item = cells.get(index);
            TextView cell = new TextView(getContext());
            cell.setText(item.getItemText());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(8, 16, 8, 16);
            cell.setTextColor(item.getItemSelected() ? COLOR_SELECTED : COLOR_NORMAL);
            cell.setTag(item);
            final int itemIndex = index;
            cell.setOnClickListener(v -> onCellClick(group, cells, itemIndex, (TextView) v));
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        for (int fill = cells.size() % columnCount; fill != 0 && fill < columnCount; fill++) {
            row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1f));
        }
    }

    private void onCellClick(int group, List<? extends TreeItem> cells, int itemIndex, TextView cell) {
        TreeItem item = cells.get(itemIndex);
        if (multiSelect) {
            item.setItemSelected(!item.getItemSelected());
        } else {
            for (TreeItem other : cells) {
                other.setItemSelected(other == item);
            }
        }
        // Every cell takes the colour of its item's state, since one tap may unselect others.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (!(child instanceof LinearLayout)) {
                continue;
            }
            LinearLayout row = (LinearLayout) child;
            for (int j = 0; j < row.getChildCount(); j++) {
                Object tag = row.getChildAt(j).getTag();
                if (tag instanceof TreeItem) {
                    ((TextView) row.getChildAt(j)).setTextColor(((TreeItem) tag).getItemSelected() ? COLOR_SELECTED : COLOR_NORMAL);
                }
            }
        }
        if (itemListener != null) {
            itemListener.onItemClick(group, cell, itemIndex);
        }
    }
}
