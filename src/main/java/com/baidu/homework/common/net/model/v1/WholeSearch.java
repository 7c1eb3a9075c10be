/*
 * Holds the result of a whole-page search as plain public fields, with nested SearchInfo, Picture
 * (and its OcrDealInfo), Answers and ImageInfo objects. Every field has an initializer, so a newly
 * built instance carries empty strings, zero ints, empty lists and non-null nested objects rather
 * than null. None of the types contains logic. Every class here implements Serializable, so an
 * instance can go through Java serialization as long as the LocInfoItem entries held in
 * Answers.locInfo can as well.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.singlequestion.model.LocInfoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WholeSearch implements Serializable {
    public String sid = "";
    public SearchInfo searchInfo = new SearchInfo();
    public Picture picture = new Picture();
    public int isSyn = 0;
    public Answers answers = new Answers();
    public String guideInfo = "";
    public String recSid = "";
    public int studyNum = 0;
    public int videoTag = 0;
    public int rotateAngle = 0;
    public String logExt = "";
    public int resultType = 0;
    public ImageInfo imageInfo = new ImageInfo();
    public int pvalStatus = 0;
    public int integralNum = 0;
    public int haveHw = 0;
    public int searchTag = 0;
    public String validatedInfo = "";
    public int delay = 0;
    public int encode = 0;
    /**
     * Starts as an empty list rather than null, so code can call size() or iterate over it on a
     * fresh instance without a null check.
     */
    public List<Integer> haveSimilarTid = new ArrayList<Integer>();

    public static class SearchInfo implements Serializable {
        public int subjectId = 0;
        public String subjectName = "";
    }

    public static class Picture implements Serializable {
        public String pid = "";
        public int width = 0;
        public int height = 0;
        public String url = "";
        public String content = "";
        public OcrDealInfo ocrDealInfo = new OcrDealInfo();

        public static class OcrDealInfo implements Serializable {
            public int isDeal = 0;
            public String cutLocs = "";
            public int isCorrect = 0;
            public int direction = 0;
        }
    }

    public static class Answers implements Serializable {
        public int count = 0;
        public int source = 0;
        /**
         * The Answers lists are separate ArrayLists and nothing here keeps them the same length.
         * Code that reads them side by side by index must check each list's size itself.
         */
        public List<String> tids = new ArrayList<String>();
        public int encryption = 0;
        public List<String> htmls = new ArrayList<String>();
        public int gzip = 0;
        public List<Integer> weights = new ArrayList<Integer>();
        public List<Integer> gradeIds = new ArrayList<Integer>();
        public List<String> angles = new ArrayList<String>();
        public List<String> locs = new ArrayList<String>();
        public List<LocInfoItem> locInfo = new ArrayList<LocInfoItem>();
        public List<String> mainPageInfo = new ArrayList<String>();
        public List<Object> correctIdList = new ArrayList<Object>();
    }

    public static class ImageInfo implements Serializable {
        public String pid = "";
        public String url = "";
        public int width = 0;
        public int height = 0;
    }
}
