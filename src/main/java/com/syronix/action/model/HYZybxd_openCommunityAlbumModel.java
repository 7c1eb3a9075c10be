/*
 * Param names a topic by id and name, and Result is empty; both are Serializable.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZybxd_openCommunityAlbumModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public String topicId;

        public String topicName;
    }

}
