package com.dradenor.imp.models;

import java.io.Serializable;

/**
 * The components of the page that the user saw last, as JSON.
 */
public class LastPage implements Serializable {

    public String lastPageContent = "";

    public static class Input extends ImpInput {
        private Input(int pageId, int pageVersion) {
            super(LastPage.class, "/cube/api/native/last/page", "pageId", pageId, "pageVersion", pageVersion);
        }

        public static Input buildInput(int pageId, int pageVersion) {
            return new Input(pageId, pageVersion);
        }
    }
}
