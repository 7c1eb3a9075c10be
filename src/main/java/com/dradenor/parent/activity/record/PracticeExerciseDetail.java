/*
 * Holds one practice section's result as a tree of public fields: a root wrapping one Detail,
 * which carries summary counts and three lists of per-question records, one nesting rows of cells.
 * Every field starts as an empty string, zero or an empty list, so a new object reads without null
 * checks. Every class here implements Serializable, so the whole graph can pass through Java
 * serialization together.
 */
package com.dradenor.parent.activity.record;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PracticeExerciseDetail implements Serializable, INoProguard {
    /**
     * Created eagerly, so detail is non-null on a new instance; serializing the root also writes
     * this object.
     */
    public Detail detail = new Detail();

    public static class Detail implements Serializable {
        /**
         * score and correctRate stay strings, so no parsing or rounding happens here.
         */
        public String moduleName = "";
        public String sectionName = "";
        public String sectionId = "";
        public String score = "";
        public String correctRate = "";
        /**
         * These counts are independent fields; nothing here keeps totalAmount equal to
         * correctAmount plus wrongAmount.
         */
        public int totalAmount = 0;
        public int correctAmount = 0;
        public int wrongAmount = 0;
        public long timeCost = 0;
        public long timeCostMs = 0;
        public  int dataType = 0;
        public  long mainTitleType = 0;
        public String lastSpeed = "";
        public List<QuestionListItem> questionList = new ArrayList<>();
        public List<ShushiListItem> shushiList = new ArrayList<>();
        public List<KnowledgeListItem> knowledgeList = new ArrayList<>();

        public static class KnowledgeListItem implements Serializable {
            public String tid = "";
            public String question = "";
            public String answer = "";
            public String userAnswer = "";
            public int type = 0;
            public String voiceUrl = "";
            public String options = "";
            public String parsing = "";
            public int latexType = 0;
            public int arrangeType = 0;
            public int isCorrect = 0;
            public int contentType = 0;
        }

        public static class ShushiListItem implements Serializable {
            public String tid = "";
            public String question = "";
            public String answer = "";
            public int type = 0;
            public int isCorrect = 0;
            /**
             * Forms a table: each row holds its cells in cols, so a cell is found by row index,
             * then column index.
             */
            public List<RowsItem> rows = new ArrayList<>();

            public static class RowsItem implements Serializable {
                public int rowType = 0;
                public List<ColsItem> cols = new ArrayList<>();

                public static class ColsItem implements Serializable {
                    public String content = "";
                    public String userAnswer = "";
                    public String imageUrl = "";
                }
            }
        }

        public static class QuestionListItem implements Serializable {
            public String tid = "";
            public String question = "";
            public String answer = "";
            public String userAnswer = "";
            public int type = 0;
            public int isCorrect = 0;
            public List<ImageListItem> imageList = new ArrayList<>();

            public static class ImageListItem implements Serializable {
                public String url = "";
                public String pos = "";
            }
        }
    }
}
