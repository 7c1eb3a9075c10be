/*
 * Plain holder for one PDF resource: its display name, a time value, its remote url, an md5 string
 * and its local file path.
 */
package com.baidu.homework.activity.user.pdf;

/**
 * pdf资源信息
 */
public class PdfResourceHolder {

    public static class PdfResource {
        public String name;
        public long time;
        public String url;
        public String md5;
        public String localPath;

        /**
         * Stores each argument exactly as given, with no checks.
         */
        public PdfResource(String name, long time, String url, String md5, String localPath) {
            this.name = name;
            this.time = time;
            this.url = url;
            this.md5 = md5;
            this.localPath = localPath;
        }
    }
}
