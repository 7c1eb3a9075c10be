/*
 * Param gives a maximum count and a fromComment int, and Result returns the chosen items as a list
 * of URL strings.
 */
package com.syronix.action.model;

import java.io.Serializable;
import java.util.List;

public class HYZybxd_openCommentAlbumModel {

    public static class Result implements Serializable {
        public List<String> urlList;
    }

    public static class Param implements Serializable {
        //选择最大数
        public int maxCount;

        /**
         * Plain int with no range check here; it defaults to 0.
         */
        public int fromComment;
    }

}
