/*
 * Keeps a Panels.ListPanel, an item list and an ActionHandler from construction, and passes all
 * three to Panels.ListPanel.access$7000 on each click. The list reference is stored as given, so
 * the call sees the list's contents at click time.
 */
package com.component.resource.ui;

import android.view.View;

import com.component.layout.action.ActionHandler;

import java.util.List;

public class ShowListClickListener implements View.OnClickListener {

    final Panels.ListPanel host;

    final List items;

    final ActionHandler action;

    ShowListClickListener(Panels.ListPanel host, List items, ActionHandler action) {
        super();
        this.host = host;
        this.items = items;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        Panels.ListPanel.access$7000(host, items, action);
    }
}
