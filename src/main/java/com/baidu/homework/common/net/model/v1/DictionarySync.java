package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class DictionarySync implements Serializable {

    public static class FavorListItem implements Serializable {
        /**
         * Both fields start as empty strings, so unset values read as "" rather than null.
         */
        public static class ParaphraseItem implements Serializable {
            public String property = "";                  // 词性
            public String meaning = "";                   // 意思
        }
    }
}
