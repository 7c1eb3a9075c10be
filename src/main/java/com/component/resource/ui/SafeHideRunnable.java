/*
 * Subclass of by.a_2 whose safeRun override calls hide on the stored Panels.TipPanel.
 */
package com.component.resource.ui;

import com.baidu.mobads.container.util.by;

public class SafeHideRunnable extends by.a_2 {

    final Panels.TipPanel owner;

    SafeHideRunnable(Panels.TipPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void safeRun() {
        owner.hide();
    }

}
