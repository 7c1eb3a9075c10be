/*
 * Runnable that hides the container field of its Panels.ActionPanel each time it runs.
 */
package com.component.resource.ui;

public class DelayedHideRunnable implements Runnable {

    final Panels.ActionPanel owner;

    DelayedHideRunnable(Panels.ActionPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.container.hide();
    }

}
