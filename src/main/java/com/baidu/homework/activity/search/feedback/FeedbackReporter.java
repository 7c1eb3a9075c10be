package com.baidu.homework.activity.search.feedback;

/**
 * Holds the picture id of the result on screen, for the feedback sent about it.
 */
public final class FeedbackReporter {
    private static String pid = "";

    private FeedbackReporter() {
    }

    /** A null id is kept as "". */
    public static void setPid(String pictureId) {
        pid = pictureId == null ? "" : pictureId;
    }

    public static String getPid() {
        return pid;
    }
}
