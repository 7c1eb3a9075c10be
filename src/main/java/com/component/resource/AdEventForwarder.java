/*
 * Relays layout engine events to the listener on a LayoutController.EventBridge. View events go as
 * type, target and extra, value events as type and value, and custom events are passed whole.
 */
package com.component.resource;

import com.component.layout.api.LayoutEngine;
import com.component.layout.model.ViewEvent;

/**
 * Forwards view events to the bridge's listener when one is set.
 */
public class AdEventForwarder implements LayoutEngine.EventListener {

    final LayoutController.EventBridge target;

    AdEventForwarder(LayoutController.EventBridge owner) {
        target = owner;
    }

    @Override
    public void onViewEvent(ViewEvent event) {

        // The listener is read on every call, so events are dropped while none is set, and a
        // listener set later applies at once.
        if (target.listener != null) {
            target.listener.handleViewEvent(event.getType(), event.getTarget(), event.getExtra());
        }
    }

    @Override
    public void onValueEvent(ViewEvent event) {
        if (target.listener != null) {
            target.listener.handleValueEvent(event.getType(), event.getValue());
        }
    }

    @Override
    public void onCustomEvent(ViewEvent event) {
        if (target.listener != null) {
            target.listener.handleCustomEvent(event);
        }
    }

}
