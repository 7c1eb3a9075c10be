/*
 * Holds the reply that syncs a user's search records: a total, a more-pages flag, the record list
 * and a list of user tags. Each record carries ids, time, query text, counts, search-kind flags,
 * subject details and its own tag list. There is no request builder here.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Syncsearchrecord implements Serializable {

    public int total = 0;
    
    public boolean hasMore = false;
    
    public List<SearchrecordItem> searchrecord = new ArrayList<SearchrecordItem>();
    
    /**
     * Elements are typed as Object, so code reading them has to check and cast each one.
     */
    public List<Object> usertags = new ArrayList<Object>();
    

    /**
     * The four boolean flags that mark the kind of search are independent fields, and nothing here
     * stops more than one of them being true.
     */
    public static class SearchrecordItem implements Serializable{
        /**
         * 检索唯一id
         */
        public String sid = "";
        /**
         * 记录时间
         */
        public long updateTime = 0;
        /**
         * 检索内容
         */
        public String queryContent = "";
        /**
         * 结果数
         */
        public int resultCount = 0;
        /**
         * 来源
         */
        public int source = 0;
        /**
         * 图片检索的具体信息
         */
        public List<Picture> picList = new ArrayList<Picture>();
        /**
         * 是否为图片检索
         */
        public boolean isDraroLio = false;
        /**
         * 是否为语音识别检索
         */
        public boolean isVoiceSearch = false;
        /**
         * 是否为文本检索
         */
        public boolean isTextSearch = false;
        /**
         * 是否为整页检索
         */
        public boolean isWholeSearch = false;
        /**
         * 卡片颜色
         */
        public int color = 0;
        /**
         * 学科id
         */
        public int subjectId = 0;
        /**
         * 学科名
         */
        public String subjectName = "";
        /**
         * 命中的tag名
         */
        public List<Object> tags = new ArrayList<Object>();
        

     }
    
    /** A tag that the user gave search records. */
    public static class UsertagsItem implements Serializable {
        /**
         * Both fields have defaults of 0 and empty, so an instance made without data has no null
         * name.
         */
        public int tagId = 0;
        public String tagName = "";
    }
}
