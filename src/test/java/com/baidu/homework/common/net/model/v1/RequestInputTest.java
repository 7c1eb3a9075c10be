package com.baidu.homework.common.net.model.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.homework.base.NetworkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A request model's Input names the response class, the method, the URL (on the address of its
 * server's key) and the parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestInputTest {

    @Test
    public void npsAnswerIsPostedToTheSceneSubmitPath() {
        Nps_v2_submit.Input input = Nps_v2_submit.Input.buildInput("c", "s", 9, "a", 3, 1, "e");

        assertTrue(input.toString(), NetworkConfig.resolveAddress("NPS").startsWith("https://"));
        assertEquals(NetworkConfig.resolveAddress("NPS") + "/nps/scene/submit?&cuid=c&scene=s&score=9&answers=a&gradeId=3&playRole=1&ext=e",
                input.toString());
        assertEquals(Nps_v2_submit.class, input.__aClass);
        assertEquals(1, input.__method);
        assertEquals(9, input.getParams().get("score"));
        assertEquals("e", input.getParams().get("ext"));
    }
}
