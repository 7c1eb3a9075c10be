package com.dradenor.imp.models;

import java.io.Serializable;

/**
 * Hands the page's flow-pond data on before the user is sent to WeChat; the answer holds nothing.
 */
public class WxExt implements Serializable {

    public static class Input extends ImpInput {
        private Input(String flowPond) {
            super(WxExt.class, "/cube/api/native/wx/ext", "flowPond", flowPond);
        }

        public static Input buildInput(String flowPond) {
            return new Input(flowPond);
        }
    }
}
