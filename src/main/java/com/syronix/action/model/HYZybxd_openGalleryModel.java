/*
 * Param sets a resource type and separate image and video limits, and Result returns a list of URL
 * strings.
 */
package com.syronix.action.model;

import java.io.Serializable;
import java.util.List;

public class HYZybxd_openGalleryModel {

    public static class Result implements Serializable {
        public List<String> urlList;
    }

    public static class Param implements Serializable {
        /**
         * Stored as a raw int; no values are defined or checked here.
         */
        public int supportResourceType;
        public int maxImageSelectable;
        public int maxVideoSelectable;

    }

}
