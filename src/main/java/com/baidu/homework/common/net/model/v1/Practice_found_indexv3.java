/*
 * Models the discovery index reply in its indexv3 form, with six cards. Most cards now carry
 * title, subTitle, topBar and topBarIcon texts next to position and resources, and the practice,
 * exercising and history-point cards hold list-style resources. As in indexv2, each field starts
 * as an empty string, zero or an empty list. All nested types are Serializable, so the object
 * graph can be written out with Java serialization. Input sends a single long gradeId, which
 * getParams exposes as a boxed map value and toString appends to the path as a query.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Practice_found_indexv3 implements Serializable {
    /**
     * The card set differs from indexv2: the review, custom and Card_count_donw cards are absent,
     * while the exercising and history-point cards are new.
     */
    public Card_practice_items card_practice_items = new Card_practice_items();
    public Card_banner card_banner = new Card_banner();
    public Card_textbook_qtype_items card_textbook_qtype_items = new Card_textbook_qtype_items();
    public Card_user_exercising_items card_user_exercising_items = new Card_user_exercising_items();
    public Card_history_pointEmphasis_items card_history_pointEmphasis_items = new Card_history_pointEmphasis_items();
    public Card_textbook_items card_textbook_items = new Card_textbook_items();

    /**
     * The banner's text sits on the card itself. Resources holds one image with int width and
     * height, unlike the long sizes in the indexv2 banner.
     */
    public static class Card_banner implements Serializable {
        public long position = 0;
        public Resources resources = new Resources();
        public String subTitle = "";
        public String title = "";
        public String topBar = "";
        public String topBarIcon = "";

        /**
         * Resources has picurl alongside pic, so a banner carries two image strings plus desc,
         * title and url.
         */
        public static class Resources implements Serializable {
            public String desc = "";
            public String picurl = "";
            public int width = 0;
            public int height = 0;
            public String pic = "";
            public String title = "";
            public String url = "";
        }
    }

    /**
     * The history-point card keeps its items in Resources.historyPointList, while the card's own
     * labels sit on the outer class.
     */
    public static class Card_history_pointEmphasis_items implements Serializable {
        public long position = 0;
        public Resources resources = new Resources();
        public String subTitle = "";
        public String title = "";
        public String topBar = "";
        public String topBarIcon = "";

        /**
         * historyPointList starts empty, and tips is a single string for the whole list.
         */
        public static class Resources implements Serializable {
            public List<HistoryPointListItem> historyPointList = new ArrayList();
            public String tips = "";

            /**
             * openPointReader is held as an int rather than a boolean; background, desc and url
             * are plain strings.
             */
            public static class HistoryPointListItem implements Serializable {
                public String background = "";
                public String extra = "";
                public String comeFrom = "";
                public String paperId = "";
                public long paperType = 0;
                public String jumpTestpaperUrl = "";
                public String name = "";
                public int openPointReader = 0;
                public String url = "";
                public String desc = "";
            }
        }
    }

    /**
     * Only this card and Card_user_exercising_items carry a url of their own at card level.
     */
    public static class Card_practice_items implements Serializable {
        public long position = 0;
        public Resources resources = new Resources();
        public String subTitle = "";
        public String title = "";
        public String topBar = "";
        public String topBarIcon = "";
        public String url = "";

        public static class Resources implements Serializable {
            /**
             * hasMore is a long rather than a boolean.
             */
            public long hasMore = 0;
            public List<StudyListItem> studyList = new ArrayList();
            public String tips = "";

            /**
             * Compared with the indexv2 entry, tidCount and source are ints here, and the exam
             * fields examId, exam_type_name, quickExamid and quickExamTidNum are added.
             * quickExamTidNum is held as a string, while tidCount is an int.
             */
            public static class StudyListItem implements Serializable {
                public String extra = "";
                public List<String> tags = new ArrayList();
                public String title = "";
                public String paperId = "";
                public String jumpUrl = "";
                public int englishType = 0;
                public String quickExamTidNum = "";
                public String tag = "";
                public int historyType = 0;
                public int tidCount = 0;
                public String flagId = "";
                public String comeFrom = "";
                public String subTitle = "";
                public String quickExamid = "";
                public int difficulty = 0;
                public String pointId = "";
                public String examId = "";
                public String exam_type_name = "";
                public String courseId = "";
                public long course = 0;
                public long useTypePaper = 0;
                public long type = 0;
                public String bookId = "";
                public int source = 0;
                public long paperType = 0;
                public long done = 0;
                public String picUrl = "";
                public String jumpTestpaperUrl = "";
            }
        }
    }

    /**
     * Uses the same two-level chapter and section layout as the indexv2 textbook card, with the
     * card-level title fields added. These nested classes are separate types from those in
     * indexv2, so values cannot be assigned between them.
     */
    public static class Card_textbook_items implements Serializable {
        public long position = 0;
        public Resources resources = new Resources();
        public String subTitle = "";
        public String title = "";
        public String topBar = "";
        public String topBarIcon = "";

        public static class Resources implements Serializable {
            public List<ChaptersItem> chapters = new ArrayList();

            public static class ChaptersItem implements Serializable {
                public ChapterInfo chapterInfo = new ChapterInfo();
                public List<SectionsItem> sections = new ArrayList();

                public static class ChapterInfo implements Serializable {
                    public long courseId = 0;
                    public long unfold = 0;
                    public String desc = "";
                    public String name = "";
                    public String picurl = "";
                    public String id = "";
                }

                public static class SectionsItem implements Serializable {
                    public String extra = "";
                    public List<String> labels = new ArrayList();
                    public String comeFrom = "";
                    public String bookId = "";
                    public String paperId = "";
                    public long paperType = 0;
                    public String name = "";
                    public long status = 0;
                    public long difficulty = 0;
                    public String jumpTestpaperUrl = "";
                    public String id = "";
                    public long type = 0;
                }
            }
        }
    }

    /**
     * icon appears only on this card and on the exercising card.
     */
    public static class Card_textbook_qtype_items implements Serializable {
        public String icon = "";
        public long position = 0;
        public Resources resources = new Resources();
        public String subTitle = "";
        public String title = "";
        public String topBar = "";
        public String topBarIcon = "";

        public static class Resources implements Serializable {
            public List<ChaptersItem> chapters = new ArrayList();
            public String tips = "";

            /**
             * qtype is a String here, whereas indexv2 holds it as an int, so code sharing logic
             * between the two must convert.
             */
            public static class ChaptersItem implements Serializable {
                public String background = "";
                public String extra = "";
                public String qtype = "";
                public String comeFrom = "";
                public String paperId = "";
                public long paperType = 0;
                public String jumpTestpaperUrl = "";
                public String desc = "";
                public String name = "";
                public String url = "";
            }
        }
    }

    /**
     * The exercising card lists its entries in exerList. Each entry's courseId is a long, and its
     * tags start as an empty list.
     */
    public static class Card_user_exercising_items implements Serializable {
        public String icon = "";
        public long position = 0;
        public Resources resources = new Resources();
        public String subTitle = "";
        public String title = "";
        public String topBar = "";
        public String topBarIcon = "";
        public String url = "";

        /**
         * tips sits beside exerList as a single text for the whole list.
         */
        public static class Resources implements Serializable {
            public List<ExerListItem> exerList = new ArrayList();
            public String tips = "";

            public static class ExerListItem implements Serializable {
                public long paperType = 0;
                public String comeFrom = "";
                public String paperId = "";
                public String extra = "";
                public String jumpTestpaperUrl = "";
                public long courseId = 0;
                public List<String> tags = new ArrayList();
                public String url = "";
                public String name = "";
            }
        }
    }

    /**
     * This Input differs from the indexv2 one only in the response class and path it sets.
     */
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long gradeId;

        /**
         * With no patch active, returns a new Input holding the given gradeId. The long is boxed
         * for PatchProxy and described by Long.TYPE.
         */
        public static Input buildInput(long j) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, (Object) null, changeQuickRedirect, true, 18321, new Class[]{Long.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(j);
        }

        private Input(long j) {
            // __aClass names Practice_found_indexv3, which ties this Input to the indexv3 reply
            // class rather than the indexv2 one.
            this.__aClass = Practice_found_indexv3.class;
            this.__url = "/practice/found/indexv3";
            this.__pid = "apiprac";
            this.__method = 1;
            this.gradeId = j;
        }

        /**
         * Each call builds a new single-entry map; for gradeId 3, it maps gradeId to Long 3.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18319, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("gradeId", Long.valueOf(this.gradeId));
            return hashMap;
        }

        /**
         * Appends the primitive gradeId directly after the query prefix, so gradeId 3 leaves the
         * builder ending in gradeId=3.
         */
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18320, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/found/indexv3?&gradeId=", sb);
            sb.append(this.gradeId);
            return sb.toString();
        }
    }
}
