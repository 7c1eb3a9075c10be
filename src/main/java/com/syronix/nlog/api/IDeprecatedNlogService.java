/*
 * Declares a router service-provider interface for logging tagged messages and events with an
 * integer level.
 */
package com.syronix.nlog.api;

import com.dradenor.router.IServiceProvider;

public interface IDeprecatedNlogService extends IServiceProvider {

    void logWithLevel(String tagId, String message, int logLevel);

    void logEvent(String eventId, int level, String... otherParams);

}
