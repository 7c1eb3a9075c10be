/*
 * Seeds two red points, subscribes to a third, and feeds "unreadMessage" one valid entry plus
 * malformed ones: an unknown name, a missing name, a bare string and a missing value. The asserts
 * show that the valid entry sets its count and notifies its listener once. The entry without a
 * value leaves RADIOLIVE at 0, and the unnamed point keeps its count.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.baidu.homework.activity.message.MessagePointType;
import com.baidu.homework.activity.message.RedPointStore;
import com.syronix.action.HybridActionManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A page's "unreadMessage" action: the unread counts it names go to the app's red points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnreadMessageActionTest {

    @Test
    public void namedPointsTakeTheirCountsAndUnknownEntriesAreSkipped() throws Exception {
        RedPointStore.setPoint(MessagePointType.RADIOLIVE, 4);
        RedPointStore.setPoint(MessagePointType.SYS_RECOMMEND_TIP, 2);
        List<Integer> told = new ArrayList<>();
        // told gathers every value the MALL_ENTRY listener receives, so a duplicate or late notice
        // would show up in the list.
        RedPointStore.addListener(MessagePointType.MALL_ENTRY, told::add);
        JSONArray unread = new JSONArray()
                .put(new JSONObject().put("name", "MALL_ENTRY").put("value", 3))
                .put(new JSONObject().put("name", "NO_SUCH_POINT").put("value", 9))
                .put(new JSONObject().put("value", 5))
                .put("MALL_ENTRY")
                .put(new JSONObject().put("name", "RADIOLIVE"));

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        HybridActionManager.getInstance().getWebAction(null, "unreadMessage")
                .onAction(activity, new JSONObject().put("unread", unread), null);

        assertEquals(3, RedPointStore.getDisplayCount(MessagePointType.MALL_ENTRY));
        // RADIOLIVE started at 4 and was named without a "value", which leaves it at 0.
        assertEquals(0, RedPointStore.getDisplayCount(MessagePointType.RADIOLIVE));
        // SYS_RECOMMEND_TIP is never named, so it keeps its seeded 2.
        assertEquals(2, RedPointStore.getDisplayCount(MessagePointType.SYS_RECOMMEND_TIP));
        // The listener is told exactly once, with the point type's ordinal rather than its name or
        // count.
        assertEquals(List.of(MessagePointType.MALL_ENTRY.ordinal()), told);
    }
}
