/*
 * Robolectric test that starts the multi-group correction activity with no intent extras, clicks
 * its close button and checks that the activity is finishing.
 */
package com.syronix.lib_correct.activity;

import static org.junit.Assert.assertTrue;

import com.baidu.homework.activity.init.ShadowClassUtils;
import com.syronix.lib_correct.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The essay's multi-group correction page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CorrectMultiGroupResultActivityTest {
    @Test
    public void itsCloseButtonClosesThePageOpenedWithoutTheAiLoadingView() {
        // setup() runs create, start and resume, so the close button exists when it is clicked.
        CorrectMultiGroupResultActivity page = Robolectric.buildActivity(CorrectMultiGroupResultActivity.class).setup().get();
        page.findViewById(R.id.close_button).performClick();
        assertTrue(page.isFinishing());
    }
}
