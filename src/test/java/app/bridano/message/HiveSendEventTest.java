package app.bridano.message;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.syronix.bridano.core.base.HKContext;
import com.syronix.bridano.core.render.view.HKTemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A hive template's sendEvent (MessageAction, with its msg) reaches the receiver that the host
 * registered on the shown template for that event id, with the msg's values.
 */
@RunWith(RobolectricTestRunner.class)
public class HiveSendEventTest {

    @Test
    public void aSendEventReachesTheHostsReceiver() {
        HKContext context = new HKContext(RuntimeEnvironment.getApplication(), "hive");
        List<JsonObject> received = new ArrayList<>();
        new HKTemplateView(context, new FrameLayout(RuntimeEnvironment.getApplication()))
                .addEventListener("10001", (body, callback) -> received.add(body));
        MessageAction send = new MessageAction(context);
        send.setProperty("eid", "10001");
        PayloadMessage msg = new PayloadMessage(context);
        msg.setProperty("interval", "5");
        send.addChild(msg);
        send.onResume2();
        send.resolve();
        assertEquals(1, received.size());
        assertEquals("5", received.get(0).get("interval").getAsString());
    }
}
