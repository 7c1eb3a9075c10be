/*
 * Background task that records the impression-start event for the current ad instance through the
 * event manager and then notifies the controller.
 */
package com.baidu.mobads.container.interstitial;

import com.baidu.mobads.container.components.event.AdEventTypes;
import com.baidu.mobads.container.components.event.manager.AdEventManager;
import com.baidu.mobads.container.executor.BaseTask;

public class ImpressionAsyncTask extends BaseTask {

    final AdContainerController owner;

    ImpressionAsyncTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground() {
        return recordImpressionStart();
    }

    /**
     * The event is sent before onImpressionStart, so the controller's handler runs after
     * recording. The Void result is always null.
     */
    protected Void recordImpressionStart() {
        AdEventManager.getInstance(owner.mAppContext)
                .onEvent(owner.mAdInstanceInfo.getUniqueId(), AdEventTypes.AD_EVENT_IMPRESSION_START);

        owner.onImpressionStart();
        return null;
    }
}
