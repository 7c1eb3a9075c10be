/*
 * Declares the reply shape of a text search: a search id, subject info, an answer bundle and
 * several result cards, each held in its own nested Serializable class. Every field starts as an
 * empty string, zero, empty list or new nested object, so a freshly built reply has no null
 * branches. The nested Input has no members and only marks which request type yields this reply.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Searchtextsearch implements Serializable {
    /**
     * Every card object below is created up front, whatever cardType holds; nothing in this class
     * ties cardType to one card.
     */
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

    public static class SearchInfo implements Serializable {
        public int subjectId = 0;
        public String subjectName = "";
    }

    public static class Answers implements Serializable {
        /**
         * count is a plain int kept apart from tids and htmls; nothing here checks that it matches
         * their sizes.
         */
        public int count = 0;
        public int source = 0;
        public List<String> tids = new ArrayList<String>();
        /**
         * gzip and encryption are ints whose values this class does not interpret; code reading
         * htmls has to consult them itself.
         */
        public int gzip = 0;
        public int encryption = 0;
        public List<String> htmls = new ArrayList<String>();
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

    public static class ExamCard implements Serializable {
        public String examId = "";
        public String title = "";
        public int userNum = 0;
        /**
         * paperType is a long while userNum is an int; the voice-search ExamCard has neither
         * paperType nor comeFrom and extra.
         */
        public long paperType = 0;
        public String comeFrom = "";
        public String extra = "";
        public String jumpTestPaperUrl = "";
    }

    public static class KnowledgePointCard implements Serializable {
        public String pointId = "";
        public String pointTitle = "";
        public String pointContent = "";
        public int haveVideo = 0;
        public String pointDetailUrl = "";
    }

    /**
     * The request type of this reply. The network config tells these requests apart by it
     * (ApiUrlConfig: cookies, gzip); no request of it is built in this tree, so it has no url.
     */
    public abstract static class Input extends InputBase {
    }
}
