/*
 * Action callback that calls refresh on owner.this$0 when an item is dismissed, but only when the
 * timeout flag is false. A dismissal flagged as a timeout changes nothing.
 */
package com.component.resource.ui;

import com.component.layout.action.ActionHandler;
import com.component.layout.model.ViewElement;

public class DismissCallback extends ActionHandler.Callback {

    final Panels.ActionPanel.Content owner;

    DismissCallback(Panels.ActionPanel.Content owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onDismissed(ViewElement.Item item, boolean timeout) {
        if (!timeout) {
            owner.this$0.refresh();
        }
    }

}
