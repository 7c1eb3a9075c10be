/*
 * Models browse hint words: each WordListItem has display text and a list of DisplayListItem
 * entries, and each entry pairs a name with a searchWord. The list starts empty rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Searchv2_browse_hintword implements Serializable {
    public static class WordListItem implements Serializable {
        public String display              = ""    ;
        public List<DisplayListItem> displayList = new ArrayList<DisplayListItem>();
        public static class DisplayListItem implements Serializable {
            public String name             = ""    ;
            public String searchWord       = ""    ;
        }
    }
}
