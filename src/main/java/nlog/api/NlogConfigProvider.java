/*
 * Supplies the identifiers and settings the tracker needs; device id, cuid, app id, channel,
 * version and TrackerConfiguration must be non-null, while session id and uid may be null.
 */
package nlog.api;

import com.dradenor.nlog.config.TrackerConfiguration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NlogConfigProvider {
    @NotNull
    String getDeviceId();

    @Nullable
    String getSessionId();

    @NotNull
    String getCuid();

    @Nullable
    String getUid();

    @NotNull
    String getAppId();

    @NotNull
    String getChannel();

    @NotNull
    String getAppVersion();

    @NotNull
    TrackerConfiguration getTrackerConfig();
}
