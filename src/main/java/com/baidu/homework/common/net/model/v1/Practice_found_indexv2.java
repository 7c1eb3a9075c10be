/*
 * Models the discovery index reply in its indexv2 form. The top-level object holds seven cards,
 * each a position plus a resources object of its own shape. Every card, string and nested list
 * starts as an empty instance, so a newly constructed reply has a value in each field rather than
 * null. Input takes one gradeId; getParams boxes it into a map, and toString appends it to the
 * path as a query value. All classes implement Serializable, so the whole object graph can be
 * written out with standard Java serialization.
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

public class Practice_found_indexv2 implements Serializable {
    /**
     * Each card field is created eagerly, so reading card.resources on a new instance needs no
     * null check; the fields are public, though, and can still be reassigned.
     */
    public Card_practice_custom card_practice_custom = new Card_practice_custom();
    public Card_practice_items card_practice_items = new Card_practice_items();
    public Card_textbook_items card_textbook_items = new Card_textbook_items();
    public Card_review card_review = new Card_review();
    public Card_textbook_qtype_items card_textbook_qtype_items = new Card_textbook_qtype_items();
    public Card_banner card_banner = new Card_banner();
    public Card_count_donw card_count_donw = new Card_count_donw();

    /**
     * Card_banner carries a single resource, not a list. Its width and height are longs here,
     * whereas the indexv3 banner uses ints.
     */
    public static class Card_banner implements Serializable {
        public Resources resources = new Resources();
        public long position = 0;

        public static class Resources implements Serializable {
            public String url = "";
            public long width = 0;
            public long height = 0;
            public String pic = "";
        }
    }

    public static class Card_count_donw implements Serializable {
        public Resources resources = new Resources();
        public long position = 0;

        public static class Resources implements Serializable {
            public String desc = "";
            public long day = 0;
        }
    }

    /**
     * Holds a list of picture strings plus custom number, URL, title and tips texts. pics starts
     * as an empty ArrayList, so iterating a new instance does nothing.
     */
    public static class Card_practice_custom implements Serializable {
        public Resources resources = new Resources();
        public long position = 0;

        public static class Resources implements Serializable {
            public List<String> pics = new ArrayList();
            public String customNum = "";
            public String customUrl = "";
            public String title = "";
            public String tips = "";
        }
    }

    public static class Card_practice_items implements Serializable {
        public Resources resources = new Resources();
        public long position = 0;

        public static class Resources implements Serializable {
            public String moreUrl = "";
            /**
             * studyList holds the card's entries and studyHeader its summary; both start non-null.
             */
            public List<StudyListItem> studyList = new ArrayList();
            public StudyHeader studyHeader = new StudyHeader();
            public String tips = "";

            /**
             * Each entry mixes string ids (paperId, pointId, itemId, bookId, courseId) with long
             * codes such as paperType, type, source and done. course is a long while courseId is a
             * string, so the two are not interchangeable.
             */
            public static class StudyListItem implements Serializable {
                public String extra = "";
                public List<String> tags = new ArrayList();
                public String title = "";
                public long paperType = 0;
                public String hotKey = "";
                public String tag = "";
                public String flagId = "";
                public String paperId = "";
                public String subTitle = "";
                public String pointId = "";
                public String itemId = "";
                public long tidCount = 0;
                public String comeFrom = "";
                public long course = 0;
                public String courseId = "";
                public String jumpTestpaperUrl = "";
                public String jumpUrl = "";
                public String picUrl = "";
                public long done = 0;
                public long useTypePaper = 0;
                public long type = 0;
                public String bookId = "";
                public long source = 0;
            }

            /**
             * hasPlan is a long, not a boolean, and day is text rather than a number.
             */
            public static class StudyHeader implements Serializable {
                public long count = 0;
                public String title = "";
                public String day = "";
                public long hasPlan = 0;
            }
        }
    }

    /**
     * Unlike most cards, the review resources are a single object, with afterDays and progress
     * held as longs.
     */
    public static class Card_review implements Serializable {
        public Resources resources = new Resources();
        public long position = 0;

        public static class Resources implements Serializable {
            public String subTitle = "";
            public String extra = "";
            public long afterDays = 0;
            public long progress = 0;
            public String comeFrom = "";
            public String paperId = "";
            public long paperType = 0;
            public String title = "";
        }
    }

    /**
     * Textbook content nests two levels: a list of chapters, each holding one ChapterInfo and a
     * list of SectionsItem entries.
     */
    public static class Card_textbook_items implements Serializable {
        public Resources resources = new Resources();
        public long position = 0;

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

                /**
                 * Each section has a string id and a string paperId, plus long status, difficulty,
                 * paperType and type codes. labels starts as an empty list.
                 */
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
     * Shares a naming pattern with Card_textbook_items, but its ChaptersItem is a flat entry with
     * an int qtype and no sections. The two ChaptersItem classes are distinct types despite
     * sharing a name.
     */
    public static class Card_textbook_qtype_items implements Serializable {
        public Resources resources = new Resources();
        public long position = 0;

        public static class Resources implements Serializable {
            public List<ChaptersItem> chapters = new ArrayList();
            public String tips = "";
            public String title = "";
            public String pic = "";
            public String subTitle = "";

            public static class ChaptersItem implements Serializable {
                public String extra = "";
                public int qtype = 0;
                public String comeFrom = "";
                public String paperId = "";
                public long paperType = 0;
                public String jumpTestpaperUrl = "";
                public String name = "";
                public String url = "";
            }
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long gradeId;

        /**
         * Passes Long.TYPE as the parameter class, matching the primitive long in the signature,
         * and boxes the value into the argument array.
         */
        public static Input buildInput(long j) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, (Object) null, changeQuickRedirect, true, 18318, new Class[]{Long.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(j);
        }

        private Input(long j) {
            this.__aClass = Practice_found_indexv2.class;
            this.__url = "/practice/found/indexv2";
            this.__pid = "apiprac";
            this.__method = 1;
            this.gradeId = j;
        }

        /**
         * gradeId is boxed with Long.valueOf because the map holds Objects. The key name matches
         * the one toString writes.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18316, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("gradeId", Long.valueOf(this.gradeId));
            return hashMap;
        }

        /**
         * gradeId is a primitive, so it is appended directly with StringBuilder.append rather than
         * through the helper used for string fields in other requests. For gradeId 7, the string
         * ends in gradeId=7.
         */
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18317, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/found/indexv2?&gradeId=", sb);
            sb.append(this.gradeId);
            return sb.toString();
        }
    }
}
