/*
 * Serializable data for a favorites detail: a list of ID strings and a list of entries, each
 * holding text, a picture URL and an integer search type.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看详情
 */
public class FavoriteDetail implements Serializable {
    public static class ListItem implements Serializable {
        /**
         * Each field starts as an empty string or zero, not null.
         */
        public String favorId = "";
        public String content = "";
        public int searchtype = 0;
        public String pic_url = "";
        public String search_content = "";
    }

    /**
     * Both lists start empty, not null.
     */
    public List<String> allIds = new ArrayList();
    public List<ListItem> list = new ArrayList();
}
