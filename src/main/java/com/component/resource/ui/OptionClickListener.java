/*
 * Click listener that closes its Panels.OptionPanel whenever the view it is attached to is
 * clicked.
 */
package com.component.resource.ui;

import android.view.View;

public class OptionClickListener implements View.OnClickListener {

    final Panels.OptionPanel owner;

    OptionClickListener(Panels.OptionPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }

}
