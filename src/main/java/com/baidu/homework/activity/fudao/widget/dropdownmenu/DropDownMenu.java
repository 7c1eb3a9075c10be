/*
 * A vertical layout that builds itself in code: a tab bar on top and, below it, a dimmed container
 * that holds the panels. setMenuAdapter rebuilds one equal-width tab per adapter entry and drops
 * any panels built before. open asks the adapter for a tab's panel only the first time, keeps it
 * in panels, shows it alone and colors its tab red. close hides the container and resets every tab
 * color. openPosition links these steps, and each tab click compares against it to toggle.
 */
package com.baidu.homework.activity.fudao.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of condition tabs over a panel: a tap on a tab opens that tab's panel from the adapter
 * (a tap on the open tab, or on the dimmed area, closes it). The chosen value is shown on its
 * tab through setPositionIndicatorText.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabBar;
    private final FrameLayout panelContainer;
    private DropdownMenuAdapter adapter;
    /**
     * One slot per tab, indexed like the tab bar; a slot stays null until that tab is first
     * opened, or while the adapter returns null for it.
     */
    private View[] panels = new View[0];
    /**
     * Holds -1 while no panel is open, so a tab click opens rather than closes.
     */
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        panelContainer = new FrameLayout(context);
        // ARGB color: alpha 0x88 (136 of 255) over black, a half-transparent dim behind the open
        // panel.
        panelContainer.setBackgroundColor(0x88000000);
        panelContainer.setVisibility(GONE);
        // A click that reaches the container itself, the dimmed area around the panel, closes the
        // menu.
        panelContainer.setOnClickListener(v -> close());
        addView(panelContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenuAdapter(DropdownMenuAdapter menuAdapter) {
        // Closing first clears openPosition and hides the container before the old tabs and panels
        // go.
        close();
        adapter = menuAdapter;
        tabBar.removeAllViews();
        panelContainer.removeAllViews();
        // A null adapter gives zero tabs and an empty panels array, so the menu shows nothing.
        int count = menuAdapter == null ? 0 : menuAdapter.getCount();
        panels = new View[count];
        // Converts 12 dp to pixels; for example, density 2 gives 24 px of top and bottom padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(menuAdapter.getTitle(i));
            tab.setTextColor(Color.DKGRAY);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(v -> {
                if (openPosition == position) {
                    close();
                } else {
                    open(position);
                }
            });
            // Width 0 with weight 1 splits the bar's width equally among the tabs.
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void open(int position) {
        // The adapter builds each panel once per adapter; if it returned null, it is asked again
        // on the next open.
        if (panels[position] == null) {
            panels[position] = adapter.createView(position, panelContainer);
            // The adapter may already have attached the view to parentContainer; adding a view
            // that has a parent would throw.
            if (panels[position] != null && panels[position].getParent() == null) {
                panelContainer.addView(panels[position], new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        for (int i = 0; i < panels.length; i++) {
            if (panels[i] != null) {
                panels[i].setVisibility(i == position ? VISIBLE : GONE);
            }
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == position ? Color.RED : Color.DKGRAY);
        }
        openPosition = position;
        panelContainer.setVisibility(VISIBLE);
    }

    /** Shows text (the chosen condition) on the tab at position. */
    public void setPositionIndicatorText(int position, String text) {
        // A position outside the current tabs is ignored.
        if (position >= 0 && position < tabBar.getChildCount()) {
            ((TextView) tabBar.getChildAt(position)).setText(text);
        }
    }

    public void close() {
        openPosition = -1;
        panelContainer.setVisibility(GONE);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(Color.DKGRAY);
        }
    }
}
