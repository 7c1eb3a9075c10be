package com.syronix.design.tabbar;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.tabbar.indicators.TabEntry;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.design.tabbar.item.DropDownTabItem;
import com.syronix.design.tabbar.item.ImageTextTabItem;

import java.util.ArrayList;
import java.util.List;

import pager.ImageTextItem;

/**
 * The design tab bar: a row of title or image tabs (refreshNormalBar), optionally drawn by the
 * caller's holders, or of drop-down tabs whose arrow opens on a tap and closes again with
 * closeDownDropIcon (refreshDownDropBar). Entries are TabEntry or pager ImageTextItem.
 */
public class TabBarView extends TabPageIndicatorV2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean downDropBar;
    private int openIndex = -1;

    public TabBarView(Context context) {
        super(context);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refreshNormalBar(List items) {
        downDropBar = false;
        setTabs(toEntries(items), () -> new ImageTextTabItem(getContext()));
    }

    public void refreshNormalBar(List items, TabViewHolderFactory factory) {
        downDropBar = false;
        setTabs(items, factory);
    }

    public void refreshDownDropBar(List items) {
        downDropBar = true;
        setTabs(toEntries(items), () -> new DropDownTabItem(getContext()));
        openIndex = -1;
        if (!holders.isEmpty()) {
            // No arrow is open at first.
            holders.get(0).updateView(0, false);
        }
    }

    public void setRefreshIndicator(int index) {
        selectTab(index);
    }

    /** Closes the open arrows of a drop-down bar. */
    public void closeDownDropIcon() {
        if (!downDropBar) {
            return;
        }
        openIndex = -1;
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).updateView(i, false);
        }
    }

    /** On a drop-down bar a tap opens that tab's arrow (a second tap closes it) before the listener hears it. */
    @Override
    protected void onTabClick(int index) {
        if (downDropBar) {
            selectedIndex = index;
            for (int i = 0; i < holders.size(); i++) {
                if (i != index) {
                    holders.get(i).updateView(i, false);
                }
            }
            boolean open = openIndex != index;
            holders.get(index).updateView(index, open);
            openIndex = open ? index : -1;
        }
        super.onTabClick(index);
    }

    private static List<TabEntry> toEntries(List items) {
        List<TabEntry> entries = new ArrayList<>();
        if (items == null) {
            return entries;
        }
        for (Object item : items) {
            if (item instanceof TabEntry) {
                entries.add((TabEntry) item);
            } else if (item instanceof ImageTextItem) {
                entries.add(new ImageTextEntry((ImageTextItem) item));
            }
        }
        return entries;
    }

    /** A pager ImageTextItem read as a TabEntry. */
    private static final class ImageTextEntry implements TabEntry {
        private final ImageTextItem item;

        ImageTextEntry(ImageTextItem item) {
            this.item = item;
        }

        @Override
        public int getType() {
            return item.getMetaType();
        }

        @Override
        public String getTitle() {
            return item.getText();
        }

        @Override
        public String getText() {
            return item.getText();
        }

        @Override
        public String getImageUrl() {
            return item.getPicUrl();
        }

        @Override
        public int getImageWidth() {
            return item.getImgWidth();
        }

        @Override
        public int getImageHeight() {
            return item.getImgHeight();
        }
    }
}
