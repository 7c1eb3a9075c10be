/*
 * On click, marks its Panels.ExpandPanel as expanded and then refreshes it, so the refresh
 * reflects the expanded state.
 */
package com.component.resource.ui;

import android.view.View;

public class ExpandClickListener implements View.OnClickListener {

    final Panels.ExpandPanel owner;

    ExpandClickListener(Panels.ExpandPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setExpanded(true);
        owner.refresh();
    }
}
