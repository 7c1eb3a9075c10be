/*
 * Click listener that closes its Panels.ListPanel on any click, whichever view is passed in.
 */
package com.component.resource.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    final Panels.ListPanel owner;

    DismissClickListener(Panels.ListPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }

}
