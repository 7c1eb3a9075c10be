/*
 * Click listener that refreshes its Panels.ReplayPanel on each click and does nothing else.
 */
package com.component.resource.ui;

import android.view.View;

public class ReplayClickListener implements View.OnClickListener {

    final Panels.ReplayPanel owner;

    ReplayClickListener(Panels.ReplayPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.refresh();
    }
}
