package com.syronix.rlog.api;

import com.dradenor.router.IServiceProvider;
import com.syronix.rlog.logger.BaseEvent;

/**
 * The remote-log service: hands an event on to the log (d). Callers also know it as send and
 * sendEvent.
 */
public interface IRLogService extends IServiceProvider {

    void d(BaseEvent event);

    default void send(BaseEvent event) {
        d(event);
    }

    default void sendEvent(BaseEvent event) {
        d(event);
    }
}
