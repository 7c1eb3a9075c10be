package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field has a non-null default, so an unset field reads as "", 0, an empty list or an
 * empty nested object.
 */
public class Picsearchnew implements Serializable {
    public String sid = "";
    public SearchInfo searchInfo = new SearchInfo();
    public Picture picture = new Picture();
    public Answers answers = new Answers();
    public String guideInfo = "";
    public String recSid = "";
    public int videoTag = 0;
    public int isMultiquestions = 0;
    public int rotateAngle = 0;
    public int pvalStatus = 0;
    public String logExt = "";
    public int integralNum = 0;
    public String college = "";
    public int haveHw = 0;
    public int searchTag = 0;
    public String drainageToCollegeUrl = "";
    public String validatedInfo = "";
    public int delay = 0;
    public int encode = 0;
    public List<Integer> haveSimilarTid = new ArrayList<Integer>();

    public static class SearchInfo implements Serializable {
        public int subjectId = 0;
        public String subjectName = "";
    }

    public static class Picture implements Serializable {
        public String pid = "";
        public int width = 0;
        public int height = 0;
    }

    /**
     * The lists start empty rather than null, so size checks need no null guard unless a list is
     * assigned null.
     */
    public static class Answers implements Serializable {
        public int count = 0;
        public int source = 0;
        public List<String> tids = new ArrayList<String>();
        public List<TinfoItem> tinfo = new ArrayList<TinfoItem>();
        public int encryption = 0;
        public int gzip = 0;
        public List<Integer> weights = new ArrayList<Integer>();
        public List<Integer> gradeIds = new ArrayList<Integer>();
        public List<String> mainPageInfo = new ArrayList<String>();
        public List<Integer> autoAnswerIndex = new ArrayList<Integer>();
        public List<Object> correctIdList = new ArrayList<Object>();
    }

    /**
     * The request type of this reply. The network config tells these requests apart by it
     * (ApiUrlConfig: gzip). The search screens build it with buildInput in argument lists that
     * disagree with one another, so neither its url nor its parameters are known here.
     */
    public abstract static class Input extends InputBase {
    }
}
