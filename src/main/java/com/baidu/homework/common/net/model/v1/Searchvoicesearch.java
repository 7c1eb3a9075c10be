/*
 * Declares the reply shape of a voice search: search id, subject info, answers and a set of result
 * cards, each a nested Serializable class. Its layout matches the text-search reply except for an
 * extra chineseDictCard and an ExamCard with only examId, title, userNum and jumpTestPaperUrl.
 * Fields start empty, zero or freshly built, and the memberless Input only marks the request type.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Searchvoicesearch implements Serializable {
    public String sid = "";
    public int videoTag = 0;
    public SearchInfo searchInfo = new SearchInfo();
    public Answers answers = new Answers();
    public String cardType = "";
    public WordCard wordCard = new WordCard();
    public EnZuowenCard enZuowenCard = new EnZuowenCard();
    public ChZuowenCard chZuowenCard = new ChZuowenCard();
    public GuwenCard guwenCard = new GuwenCard();
    public ExamCard examCard = new ExamCard();
    public KnowledgePointCard knowledgePointCard = new KnowledgePointCard();
    /**
     * chineseDictCard exists only on this reply; code shared with text search must not expect it
     * there.
     */
    public ChineseDictCard chineseDictCard = new ChineseDictCard();

    public static class SearchInfo implements Serializable {
        public int subjectId = 0;
        public String subjectName = "";
    }

    public static class Answers implements Serializable {
        public int count = 0;
        public int source = 0;
        /**
         * htmls, tids and mainPageInfo start as separate empty lists; nothing here keeps them the
         * same length or ties them to count.
         */
        public List<String> htmls = new ArrayList<String>();
        public List<String> tids = new ArrayList<String>();
        /**
         * gzip and encryption are plain ints whose values this class does not interpret; it does
         * no decoding of htmls itself.
         */
        public int gzip = 0;
        public int encryption = 0;
        public List<String> mainPageInfo = new ArrayList<String>();
    }

    public static class WordCard implements Serializable {
        public String paraphrase = "";
        public String word = "";
        public Phonogram phonogram = new Phonogram();

        public static class Phonogram implements Serializable {
            public String phonogramENG = "";
            public String phonogramUSA = "";
        }
    }

    public static class EnZuowenCard implements Serializable {
        public String articleId = "";
        public String url = "";
        public String title = "";
        public String content = "";
        public String grade = "";
        public String theme = "";
    }

    public static class ChZuowenCard implements Serializable {
        public String articleId = "";
        public String url = "";
        public String title = "";
        public String content = "";
    }

    public static class GuwenCard implements Serializable {
        public String articleId = "";
        public String title = "";
        public String content = "";
    }

    /**
     * This ExamCard has no paperType, comeFrom or extra, so the two replies' ExamCard types cannot
     * be swapped for one another.
     */
    public static class ExamCard implements Serializable {
        public String examId = "";
        public String title = "";
        public int userNum = 0;
        public String jumpTestPaperUrl = "";
    }

    public static class KnowledgePointCard implements Serializable {
        public String pointId = "";
        public String pointTitle = "";
        public String pointContent = "";
        public int haveVideo = 0;
        public String pointDetailUrl = "";
    }

    public static class ChineseDictCard implements Serializable {
        public String content = "";
        public String pinyin = "";
        public String meaning = "";
        /**
         * type is a free String; no set of values is defined here.
         */
        public String type = "";
    }

    /**
     * The request type of this reply. The network config tells these requests apart by it
     * (ApiUrlConfig: cookies, gzip); no request of it is built in this tree, so it has no url.
     */
    public abstract static class Input extends InputBase {
    }
}
