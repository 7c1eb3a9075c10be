/*
 * Click listener that closes its Panels.ActionPanel on every click, whichever view is passed in.
 */
package com.component.resource.ui;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    final Panels.ActionPanel owner;

    ActionClickListener(Panels.ActionPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }

}
