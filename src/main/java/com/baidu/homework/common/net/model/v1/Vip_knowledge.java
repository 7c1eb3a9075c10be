/*
 * Models the vip knowledge-listening request, keyed by a grade string, and its reply. The reply
 * holds a name, a more string and two lists with different item shapes: ListItem with play counts
 * and tags, and List2Item with subtitles and discount links. Both lists start empty rather than
 * null. Input, made through buildInput, carries the grade and renders it as a map in getParams or
 * as a URL in toString.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Vip_knowledge implements Serializable {

    public String name = "";
    /**
     * Items hold counts such as itemCount and playNum as strings, not numbers, so any arithmetic
     * on them needs parsing first.
     */
    public List<ListItem> list = new ArrayList<ListItem>();
    public List<List2Item> list2 = new ArrayList<List2Item>();
    public String more = "";

    public static class ListItem implements Serializable {

        public String title = "";
        public String itemCount = "";
        public String tag = "";
        public String playNum = "";
        public String picUrl = "";
        public String url = "";
    }

    public static class List2Item implements Serializable {

        public String title = "";
        public String subTitle = "";
        public String discountUrl = "";
        public String picUrl = "";
        public String url = "";
    }

    public static class Input extends InputBase {

        public String grade;

        private Input(String grade) {
            __aClass = Vip_knowledge.class;
            __url = "/vipols/listen/knowledge";
            // The address key here is vip, not napi, so toString resolves a different base address
            // than the user requests do.
            __pid = "vip";
            __method = 1;

            this.grade = grade;
        }

        public static Input buildInput(String grade) {
            return new Input(grade);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("grade", grade);
            return kvs;
        }

        @Override
        public String toString() {
            // For grade "3" this gives "<vip address>/vipols/listen/knowledge?&grade=3".
            StringBuilder sb = new StringBuilder();

            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vipols/listen/knowledge?");

            sb.append("&grade=");
            sb.append(grade);

            return sb.toString();
        }
    }

}
