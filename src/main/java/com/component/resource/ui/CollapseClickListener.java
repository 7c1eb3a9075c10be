/*
 * On click, marks its Panels.ExpandPanel as not expanded and then refreshes it, so the refresh
 * sees the collapsed state.
 */
package com.component.resource.ui;

import android.view.View;

public class CollapseClickListener implements View.OnClickListener {

    final Panels.ExpandPanel owner;

    CollapseClickListener(Panels.ExpandPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setExpanded(false);
        owner.refresh();
    }
}
