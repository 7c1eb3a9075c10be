/*
 * Drives a PagePerfReporter by hand through resume, pause and resume again on one bare Robolectric
 * activity, running the main looper after the pause. It then checks that the main looper still
 * holds a scheduled task.
 */
package com.baidu.homework.base;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A page left within three seconds of showing gets its memory report scheduled again when it
 * shows once more.
 */
@RunWith(RobolectricTestRunner.class)
public class PagePerfReporterTest {

    @Test
    public void resumedAgainAfterQuickPauseSchedulesReport() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PagePerfReporter reporter = new PagePerfReporter();
        reporter.onActivityResumed(activity);
        reporter.onActivityPaused(activity);
        shadowOf(Looper.getMainLooper()).idle();
        reporter.onActivityResumed(activity);
        // Robolectric reports Duration.ZERO when nothing is queued, so any other value means a
        // task is waiting after the second resume.
        assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
