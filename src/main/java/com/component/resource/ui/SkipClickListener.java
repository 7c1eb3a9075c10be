/*
 * Click listener that closes its Panels.ReplayPanel on any click, whichever view triggered it.
 */
package com.component.resource.ui;

import android.view.View;

public class SkipClickListener implements View.OnClickListener {

    final Panels.ReplayPanel owner;

    SkipClickListener(Panels.ReplayPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }

}
