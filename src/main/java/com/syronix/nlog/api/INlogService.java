/*
 * Declares a router service-provider interface for logging tagged messages, typed actions and
 * named events with integer values.
 */
package com.syronix.nlog.api;

import com.dradenor.nlog.core.Constants;
import com.dradenor.router.IServiceProvider;

public interface INlogService extends IServiceProvider {

    void logMessages(String tags, String... info);

    void logAction(String tags, Constants.ActionType actionType, String... info);

    /**
     * Unlike logAction, this takes only a subtag and an action type, with no variable detail
     * strings.
     */
    void logActionType(String subtag, Constants.ActionType actionType);

    void logEvent(String name, int value, String... extra);
}
