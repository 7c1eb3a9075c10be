/*
 * Param carries webpageUrl, userName, path, title, description and imgUrl as strings; Result
 * answers with a single numeric result.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYImp_shareWxAppletCardModel {

    public static class Result implements Serializable {
        public long result;
    }

    public static class Param implements Serializable {
        public String webpageUrl;
        public String userName;
        public String path;
        public String title;
        public String description;
        public String imgUrl;
    }

}
