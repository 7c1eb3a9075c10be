// Stand-in for the ad SDK's video player helper (com.component, not served by any registry): the
// SDK's player is not in this build, so no task is ever posted and running one does nothing.
package com.component.player;

public final class VideoPlayerUtils {
    /** Runs the task the helper posted to the main thread. */
    public static void runPostedTask(VideoPlayerUtils utils) {
    }
}
