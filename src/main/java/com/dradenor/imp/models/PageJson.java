/*
 * Holds the fetched pages as one list of id, version and content entries; its Input sends four
 * string parameters to the page json path.
 */
package com.dradenor.imp.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The contents of the pages that jumpNaPage actions open, by page id.
 */
public class PageJson implements Serializable {

    /**
     * A new item has id and version 0 and empty content.
     */
    public static class PageInfoItem implements Serializable {
        public long pageId = 0L;
        public long pageVersion = 0L;
        public String pageContent = "";
    }

    public List<PageInfoItem> pageList = new ArrayList<>();

    public static class Input extends ImpInput {
        private Input(String extdata, String flowPond, String appId, String pageIds) {
            // The first parameter name is spelled extdata here, in lowercase.
            super(PageJson.class, "/cube/api/native/page/json", "extdata", extdata, "flowPond", flowPond, "appId", appId, "pageIds", pageIds);
        }

        public static Input buildInput(String extdata, String flowPond, String appId, String pageIds) {
            return new Input(extdata, flowPond, appId, pageIds);
        }
    }
}
