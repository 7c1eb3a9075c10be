/*
 * Click listener that closes its Panels.ExpandPanel on any click, regardless of which view fired
 * it.
 */
package com.component.resource.ui;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    final Panels.ExpandPanel owner;

    CloseClickListener(Panels.ExpandPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
