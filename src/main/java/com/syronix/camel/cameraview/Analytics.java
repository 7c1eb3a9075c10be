package com.syronix.camel.cameraview;

/**
 * The camera's step codes ("400.1", "11.2", ...): each goes into the step trail of
 * CameraStatistics, which the error reports dump. Also the type under which a preview keeps its
 * host's callback.
 */
public interface Analytics {
    static void track(String step) {
        CameraStatistics.instance.record("CAMERA_STEP", step, 30);
    }

    static void logEvent(String step) {
        track(step);
    }
}
