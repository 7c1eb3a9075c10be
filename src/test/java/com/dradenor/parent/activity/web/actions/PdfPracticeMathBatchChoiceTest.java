/*
 * Calls the batch-choice action once on a plain activity and checks, through Robolectric's
 * activity shadow, the result code and result intent it leaves behind.
 */
package com.dradenor.parent.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.syronix.action.HybridActionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A page's "pdf_practiceMathBatchChoice" action: the chosen sections become the page's result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfPracticeMathBatchChoiceTest {

    @Test
    public void theChosenSectionsAreHandedBackToTheCaller() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // sectionInfo is sent as JSON text, and the same text comes back unchanged under
        // RESULT_MULTI_PRINT_DATA.
        HybridActionManager.getInstance().getWebAction(null, "pdf_practiceMathBatchChoice")
                .onAction(activity, new JSONObject().put("sectionInfo", "[{\"id\":12}]"), null);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("[{\"id\":12}]", shadowOf(activity).getResultIntent().getStringExtra("RESULT_MULTI_PRINT_DATA"));
        // The action only sets the result; the activity is still running afterwards.
        assertFalse(activity.isFinishing());
    }
}
