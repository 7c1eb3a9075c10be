/*
 * Click listener that asks its Panels.ReplayPanel to open comments whenever the attached view is
 * clicked.
 */
package com.component.resource.ui;

import android.view.View;

public class CommentClickListener implements View.OnClickListener {

    final Panels.ReplayPanel owner;

    CommentClickListener(Panels.ReplayPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openComments();
    }

}
