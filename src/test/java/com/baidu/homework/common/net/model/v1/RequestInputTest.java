package com.baidu.homework.common.net.model.v1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A request model's Input names the response class, the method, the URL and the parameters. */
public class RequestInputTest {

    @Test
    public void npsAnswerIsPostedToTheSceneSubmitPath() {
        Nps_v2_submit.Input input = Nps_v2_submit.Input.buildInput("c", "s", 9, "a", 3, 1, "e");

        assertEquals("NPS/nps/scene/submit?&cuid=c&scene=s&score=9&answers=a&gradeId=3&playRole=1&ext=e",
                input.toString());
        assertEquals(Nps_v2_submit.class, input.__aClass);
        assertEquals(1, input.__method);
        assertEquals(9, input.getParams().get("score"));
        assertEquals("e", input.getParams().get("ext"));
    }
}
