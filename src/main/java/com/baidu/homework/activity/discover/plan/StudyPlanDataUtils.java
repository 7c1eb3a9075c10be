/*
 * Builds and reshapes the lists behind the study plan screens. fillDefaultSubjects refills a
 * caller's list in place with a fixed set of subjects, and filterSelectedSubjects copies out the
 * ones marked selected. convertCourseList flattens the server's course list into one row list in
 * which each course header is followed by its practice rows. Both list-returning methods build a
 * new list, empty for null or empty input.
 */
package com.baidu.homework.activity.discover.plan;

import com.baidu.homework.activity.discover.plan.edit.PlanItem;
import com.baidu.homework.activity.discover.plan.result_list.PlanResultItem;
import com.baidu.homework.common.net.model.v1.Studyplan_practicelist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class StudyPlanDataUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void fillDefaultSubjects(List<PlanItem> sub) {
        if (PatchProxy.proxy(new Object[]{sub}, null, changeQuickRedirect, true, 2295, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is ignored; otherwise the old contents are discarded and exactly ten entries
        // remain, nine named subjects with ids 1 to 9 and a final one with id -1.
        if (sub != null) {
            sub.clear();
            // Each default entry gets false as its first constructor argument and true as its
            // last; filterSelectedSubjects builds its copies with these two flipped.
            sub.add(new PlanItem(false, "语文", 1, true));
            sub.add(new PlanItem(false, "数学", 2, true));
            sub.add(new PlanItem(false, "英语", 3, true));
            sub.add(new PlanItem(false, "物理", 4, true));
            sub.add(new PlanItem(false, "化学", 5, true));
            sub.add(new PlanItem(false, "生物", 6, true));
            sub.add(new PlanItem(false, "政治", 7, true));
            sub.add(new PlanItem(false, "历史", 8, true));
            sub.add(new PlanItem(false, "地理", 9, true));
            sub.add(new PlanItem(false, "", -1, true));
        }
    }

    public static List<PlanItem> filterSelectedSubjects(List<PlanItem> sub) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sub}, null, changeQuickRedirect, true, 2296, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<PlanItem> list = new ArrayList<>();
        if (sub == null || sub.size() == 0) {
            return list;
        }
        for (int i = 0; i < sub.size(); i++) {
            PlanItem item = sub.get(i);
            // Null and unselected entries are skipped, and a new PlanItem is added for each match,
            // so the result holds no object from the input.
            if (item != null && item.selected) {
                PlanItem planItem = new PlanItem(true, item.name, item.id, false);
                list.add(planItem);
            }
        }
        return list;
    }

    public static List<PlanResultItem> convertCourseList(List<Studyplan_practicelist.CourseListItem> courseList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{courseList}, null, changeQuickRedirect, true, 2297, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<PlanResultItem> results = new ArrayList<>();
        if (courseList == null || courseList.size() == 0) {
            return results;
        }

        // Output order follows input: course A with two practices and course B with none give A,
        // A's first practice, A's second practice, B, for four rows.
        for (int i = 0; i < courseList.size(); i++) {
            Studyplan_practicelist.CourseListItem item = courseList.get(i);
            PlanResultItem planItem = new PlanResultItem();
            planItem.type = PlanResultItem.TYPE_COURSE;
            planItem.courseId = item.courseId;
            planItem.pointId = item.pointId;
            planItem.bookId = item.bookId;
            planItem.courseText = item.courseText;
            planItem.showNode = item.showNode;
            planItem.titleMore = item.titleMore;
            // The header row takes comeFrom from the course's first practice, but only when that
            // practice exists and is not null.
            if (item.practiceList != null && item.practiceList.size() > 0 && item.practiceList.get(0) != null) {
                planItem.comeFrom = item.practiceList.get(0).comeFrom;
            }
            results.add(planItem);
            if (item.practiceList != null && item.practiceList.size() != 0) {
                for (int j = 0; j < item.practiceList.size(); j++) {
                    Studyplan_practicelist.CourseListItem.PracticeListItem p = item.practiceList.get(j);
                    // Null practices are dropped, so a course whose practices are all null still
                    // yields its header row.
                    if (p != null) {
                        PlanResultItem planPracItem = new PlanResultItem();
                        planPracItem.type = PlanResultItem.TYPE_PRACTICE;
                        planPracItem.title = p.title;
                        planPracItem.tags = p.tags;
                        // Practice type, point id and book id go into practice-specific fields,
                        // separate from the pointId and bookId that header rows carry.
                        planPracItem.practiceType = p.type;
                        planPracItem.practicePointId = p.pointId;
                        planPracItem.paperId = p.paperId;
                        planPracItem.practiceBookId = p.bookId;
                        planPracItem.picUrl = p.picUrl;
                        planPracItem.tidCount = p.tidCount;
                        planPracItem.course = p.course;
                        planPracItem.flagId = p.flagId;
                        planPracItem.jumpUrl = p.jumpUrl;
                        planPracItem.source = p.source;
                        planPracItem.extra = p.extra;
                        planPracItem.useTypePaper = p.useTypePaper;
                        planPracItem.comeFrom = p.comeFrom;
                        planPracItem.paperType = p.paperType;
                        planPracItem.recReason = p.recReason;
                        planPracItem.userMark = p.userMark;
                        planPracItem.jumpTestpaperUrl = p.jumpTestpaperUrl;
                        results.add(planPracItem);
                    }
                }
            }
        }
        return results;
    }
}
