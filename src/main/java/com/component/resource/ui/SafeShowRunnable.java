/*
 * Counterpart of SafeHideRunnable: its safeRun override calls show on the stored Panels.TipPanel
 * instead of hide.
 */
package com.component.resource.ui;

import com.baidu.mobads.container.util.by;

public class SafeShowRunnable extends by.a_2 {

    final Panels.TipPanel owner;

    SafeShowRunnable(Panels.TipPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void safeRun() {
        owner.show();
    }

}
