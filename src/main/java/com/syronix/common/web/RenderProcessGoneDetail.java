package com.syronix.common.web;

/**
 * Why the page's render process went away, as the platform's RenderProcessGoneDetail. As a
 * FeatureGate it is enabled when the renderer crashed.
 */
public class RenderProcessGoneDetail extends FeatureGate {
    private final boolean didCrash;
    private final int rendererPriorityAtExit;

    public RenderProcessGoneDetail(boolean didCrash, int rendererPriorityAtExit) {
        this.didCrash = didCrash;
        this.rendererPriorityAtExit = rendererPriorityAtExit;
    }

    @Override
    public boolean isEnabled() {
        return didCrash;
    }

    @Override
    public boolean didCrash() {
        return didCrash;
    }

    public int rendererPriorityAtExit() {
        return rendererPriorityAtExit;
    }
}
