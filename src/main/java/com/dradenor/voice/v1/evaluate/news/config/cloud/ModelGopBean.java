package com.dradenor.voice.v1.evaluate.news.config.cloud;

import java.util.List;

public class ModelGopBean {

    public String md5;
    public List<FilesBean> files;
    public GrayStrategyBean grayStrategy;

    public static class FilesBean {
        public String url;
        public String name;
    }

    /**
     * enable and value are plain ints, so both read 0 when left unset.
     */
    public static class GrayStrategyBean {
        public int enable;
        public int value;
    }
}
