/*
 * Runnable that registers the given HKTemplate as an observer of the given Lifecycle when run, so
 * the registration can be posted to run later or on another thread.
 */
package com.syronix.bridano.core.litho;

public final class LifecycleObserverTask implements Runnable {

    public final HKTemplate template;
    public final androidx.lifecycle.Lifecycle lifecycle;

    public LifecycleObserverTask(HKTemplate template, androidx.lifecycle.Lifecycle lifecycle) {
        this.template = template;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void run() {
        lifecycle.addObserver(template);
    }
}
