/*
 * Serializable descriptor holding an md5 string, a list of files that each have a url and a name,
 * and a gray strategy with two int settings.
 */
package com.dradenor.voice.v1.evaluate.news.config.cloud;

import java.io.Serializable;
import java.util.List;

public class ModelGopBean implements Serializable {

    public String md5;
    public List<FilesBean> files;
    public GrayStrategyBean grayStrategy;

    public static class FilesBean implements Serializable {
        public String url;
        public String name;
    }

    public static class GrayStrategyBean implements Serializable {
        public int enable;
        public int value;
    }
}
