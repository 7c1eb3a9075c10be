/*
 * Runs the diskStorageData web action directly, with no web view, on a bare Activity under the
 * plain Application, and collects every answer it passes to the callback. The tests check which
 * ops answer, in what order, and what ends up in the SharedPreferences file of the same name.
 * Robolectric gives each test fresh preferences, so the keys set in one test are not seen in the
 * other.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A page's "diskStorageData" action: "set" keeps a value under a key, "get" answers it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskStorageDataActionTest {
    /**
     * Built without setup; it is the Context handed to the action.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    /**
     * Callback results in arrival order, so answers.get(0) is the first get that answered.
     */
    private final List<JSONObject> answers = new ArrayList<>();

    private void ask(JSONObject params) throws Exception {
        WebAction action = HybridActionManager.getInstance().getWebAction(null, "diskStorageData");
        action.onAction(activity, params, new HybridWebView.JsCallback("onData", null) {
            @Override
            public void call(JSONObject result) {
                answers.add(result);
            }
        });
    }

    @Test
    public void aValueSetIsAnsweredToALaterGet() throws Exception {
        ask(new JSONObject().put("op", "set").put("k", "grade").put("v", "7"));
        // set sends no answer, so the list is still empty here.
        assertTrue(answers.isEmpty());

        ask(new JSONObject().put("op", "get").put("k", "grade"));

        assertEquals("7", answers.get(0).getString("result"));
        // Confirms that the value is stored in the diskStorageData preferences and is not only
        // held in the answer.
        assertEquals("7", activity.getSharedPreferences("diskStorageData", 0).getString("grade", null));
    }

    @Test
    public void anUnsetKeyIsEmptyAndOtherOpsDoNothing() throws Exception {
        ask(new JSONObject().put("op", "set").put("k", "kept").put("v", "x"));
        // remove is not handled: kept stays stored, as the later get shows.
        ask(new JSONObject().put("op", "remove").put("k", "kept"));
        assertTrue(answers.isEmpty());

        ask(new JSONObject().put("op", "get").put("k", "never"));
        ask(new JSONObject().put("op", "get").put("k", "kept"));

        // A key never set is answered with the empty string, not null.
        assertEquals("", answers.get(0).getString("result"));
        assertEquals("x", answers.get(1).getString("result"));
    }
}
