/*
 * Serializable holder for one word lookup result: id, word, British and American pronunciation and
 * phonetic fields, plus a list of part-of-speech and meaning pairs. All fields start as empty
 * strings or an empty list rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchSubmitTranslate implements Serializable {

    /**
     * 返回的查询单词ID，用来作为重拍的唯一标示
     */
    public String wordId = "";

    /**
     * 查询单词
     */
    public String word = "";

    /**
     * 英式发音
     */
    public String pronunENG = "";

    /**
     * 音标(英式)
     */
    public String phonogramENG = "";

    /**
     * 美式发音
     */
    public String pronunUSA = "";

    /**
     * 音标(美式)
     */
    public String phonogramUSA = "";

    /**
     * Holds one entry per part of speech with its meaning.
     */
    public List<ParaphraseItem> paraphrase = new ArrayList<>();

    /**
     * Static, so instances carry no outer reference; it must be Serializable because this list is
     * serialized along with the outer object.
     */
    public static class ParaphraseItem implements Serializable {

        /**
         * 词性
         */
        public String property = "";

        /**
         * 解释词义
         */
        public String meaning = "";
    }
}
