/*
 * Runnable that, when run, hides the container of its Panels.ReplayPanel and starts nothing
 * itself.
 */
package com.component.resource.ui;

public class DelayedStartRunnable implements Runnable {

    final Panels.ReplayPanel owner;

    DelayedStartRunnable(Panels.ReplayPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.container.hide();
    }

}
