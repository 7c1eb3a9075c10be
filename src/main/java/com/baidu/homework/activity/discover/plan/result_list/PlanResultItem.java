package com.baidu.homework.activity.discover.plan.result_list;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * One row of a plan result list (StudyPlanDataUtils.convertCourseList): a course row (TYPE_COURSE)
 * followed by the rows of its practices (TYPE_PRACTICE).
 */
public class PlanResultItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int TYPE_COURSE = 0;
    public static final int TYPE_PRACTICE = 1;

    public int type;

    // course row
    public long courseId;
    public String pointId;
    public String bookId;
    public String courseText;
    public String showNode;
    public String titleMore;
    /** Practice rows and the course row (from its first practice) */
    public String comeFrom;

    // practice row
    public String title;
    public List<String> tags;
    public long practiceType;
    public String practicePointId;
    public String paperId;
    public String practiceBookId;
    public String picUrl;
    public long tidCount;
    public long course;
    public String flagId;
    public String jumpUrl;
    public long source;
    public String extra;
    public long useTypePaper;
    public long paperType;
    public String recReason;
    public String userMark;
    public String jumpTestpaperUrl;
}
