/*
 * Builds the grade, subject, version and volume choices for the scan-code search, mostly from a
 * BookSearchTree cached in PreferenceUtils2 under ScanCodePreference.SEARCH_TREE. Each list
 * builder returns a LinkedHashMap from a header label to an ordered map of id to title, so
 * insertion order is the order callers iterate. currentGrade picks the user's grade id, and
 * gradeName turns such an id back into a title. When no tree is cached, only segmentGradeMap falls
 * back to the built-in segmentMap, while subjectMap and versionMap read the tree directly. Every
 * method first offers its call to PatchProxy and returns that result when it is supported.
 */
package com.baidu.homework.activity.search.scancode.utils;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.BookSearchTree;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class GradeHelper {
    /**
     * Hook passed to PatchProxy.proxy at the top of every method; a result with isSupported true
     * replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built-in segment-to-grade map used when no search tree is cached. The inner maps are
     * LinkedHashMaps despite their HashMap type, so segments and grades keep the order they are
     * put in. It is shared by all callers, which is why segmentGradeMap copies it before removing
     * anything.
     */
    static LinkedHashMap<String, Map<Integer, String>> segmentMap = new LinkedHashMap<>();

    static {
        // Grade id 0 is the all-grades choice; segmentGradeMap drops this whole segment when
        // withAll is false.
        HashMap<Integer, String> all = new LinkedHashMap<>();
        all.put(0, "全部年级");

        // Primary grades use ids 11 to 16, while middle and high school use 2 to 7, so ids do not
        // follow school order.
        HashMap<Integer, String> elementKey = new LinkedHashMap<>();
        elementKey.put(11, "一年级");
        elementKey.put(12, "二年级");
        elementKey.put(13, "三年级");
        elementKey.put(14, "四年级");
        elementKey.put(15, "五年级");
        elementKey.put(16, "六年级");

        HashMap<Integer, String> middleKey = new LinkedHashMap<>();
        middleKey.put(2, "初一");
        middleKey.put(3, "初二");
        middleKey.put(4, "初三");

        HashMap<Integer, String> highKey = new LinkedHashMap<>();
        highKey.put(5, "高一");
        highKey.put(6, "高二");
        highKey.put(7, "高三");

        // This order fixes the segment order of the fallback map: all, primary, middle, high.
        segmentMap.put("全部", all);
        segmentMap.put("小学", elementKey);
        segmentMap.put("初中", middleKey);
        segmentMap.put("高中", highKey);
    }

    /**
     * Returns the grade resolved from the logged-in user's profile when it is usable, otherwise
     * the grade id stored under ScanCodePreference.GRADE_ID.
     */
    public static int currentGrade() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7509, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The profile grade is rejected when the user is logged out, has no common info, or
        // resolveGrade returns 0 or less or exactly 255; a resolved 255, for example, falls back
        // to the stored preference. resolveGrade runs again for each check and for the return.
        if (!LoginManager.getInstance().isLoggedIn() || LoginManager.getInstance().getUserCommonInfo() == null || GradeUtils.resolveGrade() <= 0 || GradeUtils.resolveGrade() == 255) {
            return PreferenceUtils2.getInt(ScanCodePreference.GRADE_ID);
        }
        return GradeUtils.resolveGrade();
    }

    /**
     * Walks the cached tree's segments in order and returns the title of the first grade whose id
     * matches; a negative id, a missing or empty tree, or no match all yield the generic label
     * "年级". Null segment and grade entries are skipped.
     */
    public static String gradeName(int grade) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(grade)}, null, changeQuickRedirect, true, 7510, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (grade >= 0) {
            BookSearchTree searchTree = PreferenceUtils2.getObject(ScanCodePreference.SEARCH_TREE, BookSearchTree.class);
            if (searchTree != null && searchTree.segmentList.size() > 0) {
                Iterator<BookSearchTree.SegmentListItem> it = searchTree.segmentList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        BookSearchTree.SegmentListItem segmentItem = it.next();
                        if (segmentItem != null) {
                            Iterator<BookSearchTree.SegmentListItem.GradeListItem> it2 = segmentItem.gradeList.iterator();
                            while (true) {
                                if (it2.hasNext()) {
                                    BookSearchTree.SegmentListItem.GradeListItem gradeItem = it2.next();
                                    if (gradeItem != null && gradeItem.grade == grade) {
                                        return gradeItem.title;
                                    }
                                } else {
                                    // No match in this segment: leave the grade loop and go on to
                                    // the next segment.
                                    break;
                                }
                            }
                        }
                    } else {
                        // Every segment was searched without a match, so fall through to the
                        // default label.
                        break;
                    }
                }
            }
        }
        return "年级";
    }

    /**
     * withAll keeps the all-grades choices: in the fallback path it keeps the "全部" segment, and
     * with a cached tree it keeps grades whose id is 0 or less.
     */
    public static LinkedHashMap<String, Map<Integer, String>> segmentGradeMap(boolean withAll) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(withAll ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 7513, new Class[]{Boolean.TYPE}, LinkedHashMap.class);
        if (result.isSupported) {
            return (LinkedHashMap) result.result;
        }
        LinkedHashMap<String, Map<Integer, String>> segmentGradeMap = new LinkedHashMap<>();
        BookSearchTree searchTree = PreferenceUtils2.getObject(ScanCodePreference.SEARCH_TREE, BookSearchTree.class);
        // A missing tree or an empty segment list uses the built-in map instead of returning an
        // empty result.
        if (searchTree == null || searchTree.segmentList.size() <= 0) {
            // Copy so that removing the "all" entry does not alter the shared default map
            segmentGradeMap = new LinkedHashMap<>(segmentMap);
            if (!withAll) {
                segmentGradeMap.remove("全部");
            }
        } else {
            Iterator<BookSearchTree.SegmentListItem> it = searchTree.segmentList.iterator();
            while (it.hasNext()) {
                BookSearchTree.SegmentListItem segment = it.next();
                if (segment != null) {
                    HashMap<Integer, String> grades = new LinkedHashMap<>();
                    Iterator<BookSearchTree.SegmentListItem.GradeListItem> it2 = segment.gradeList.iterator();
                    while (it2.hasNext()) {
                        BookSearchTree.SegmentListItem.GradeListItem grade = it2.next();
                        // Without withAll only positive ids survive, so a tree entry with grade 0
                        // is dropped; a repeated grade id in one segment keeps its first position
                        // but the last title.
                        if (grade != null && (withAll || grade.grade > 0)) {
                            grades.put(Integer.valueOf(grade.grade), grade.title);
                        }
                    }
                    // A segment left with no grades is omitted; if two segments share a title, the
                    // later grades replace the earlier ones at the first one's position.
                    if (grades.size() > 0) {
                        segmentGradeMap.put(segment.title, grades);
                    }
                }
            }
        }
        return segmentGradeMap;
    }

    /**
     * Returns the subjects of one grade as a single entry keyed by the empty string, or an empty
     * map when no grade in the tree has gradeId. There is no built-in fallback, so the tree must
     * already be cached.
     */
    public static LinkedHashMap<String, Map<Integer, String>> subjectMap(int gradeId, boolean withAll) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gradeId), new Byte(withAll ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 7514, new Class[]{Integer.TYPE, Boolean.TYPE}, LinkedHashMap.class);
        if (result.isSupported) {
            return (LinkedHashMap) result.result;
        }
        LinkedHashMap<String, Map<Integer, String>> subjectMap = new LinkedHashMap<>();
        BookSearchTree searchTree = PreferenceUtils2.getObject(ScanCodePreference.SEARCH_TREE, BookSearchTree.class);
        Iterator<BookSearchTree.SegmentListItem> it = searchTree.segmentList.iterator();
        while (true) {
            if (it.hasNext()) {
                BookSearchTree.SegmentListItem segmentItem = it.next();
                if (segmentItem != null) {
                    Iterator<BookSearchTree.SegmentListItem.GradeListItem> it2 = segmentItem.gradeList.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            BookSearchTree.SegmentListItem.GradeListItem gradeItem = it2.next();
                            if (gradeItem != null && gradeId == gradeItem.grade) {
                                Map<Integer, String> subjects = new LinkedHashMap<>();
                                Iterator<BookSearchTree.SegmentListItem.GradeListItem.SubjectListItem> it3 = gradeItem.subjectList.iterator();
                                while (it3.hasNext()) {
                                    BookSearchTree.SegmentListItem.GradeListItem.SubjectListItem subjectItem = it3.next();
                                    // Subject ids of 0 or less are kept only when withAll is true.
                                    if (subjectItem != null && (withAll || subjectItem.subject > 0)) {
                                        subjects.put(Integer.valueOf(subjectItem.subject), subjectItem.title);
                                    }
                                }
                                subjectMap.put("", subjects);
                                // This break leaves only the grade loop; the segment loop goes on,
                                // so a later segment with the same grade id overwrites this entry.
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            } else {
                break;
            }
        }
        return subjectMap;
    }

    /**
     * Returns every version from the cached tree under the single header "版本"; the entry is
     * present even when its inner map is empty. Like subjectMap, it needs the tree to be cached.
     */
    public static LinkedHashMap<String, Map<Integer, String>> versionMap(boolean withAll) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(withAll ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 7515, new Class[]{Boolean.TYPE}, LinkedHashMap.class);
        if (result.isSupported) {
            return (LinkedHashMap) result.result;
        }
        LinkedHashMap<String, Map<Integer, String>> versionMap = new LinkedHashMap<>();
        BookSearchTree searchTree = PreferenceUtils2.getObject(ScanCodePreference.SEARCH_TREE, BookSearchTree.class);
        HashMap<Integer, String> versionList = new LinkedHashMap<>();
        Iterator<BookSearchTree.VersionListItem> it = searchTree.versionList.iterator();
        while (it.hasNext()) {
            BookSearchTree.VersionListItem versionItem = it.next();
            // Without withAll, entries with versionId 0 or less are left out; a repeated id keeps
            // its first position with the last title.
            if (versionItem != null && (withAll || versionItem.versionId > 0)) {
                versionList.put(Integer.valueOf(versionItem.versionId), versionItem.version);
            }
        }
        versionMap.put("版本", versionList);
        return versionMap;
    }

    /**
     * Returns the fixed volume choices under the header "上下册", built fresh on each call so a
     * caller's changes do not reach later calls.
     */
    public static LinkedHashMap<String, Map<Integer, String>> volumeMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7516, new Class[0], LinkedHashMap.class);
        if (result.isSupported) {
            return (LinkedHashMap) result.result;
        }
        LinkedHashMap<String, Map<Integer, String>> volumeMap = new LinkedHashMap<>();
        HashMap<Integer, String> volume = new LinkedHashMap<>();
        volume.put(16715777, "上册");
        volume.put(16715778, "下册");
        volume.put(16715779, "全册");
        volumeMap.put("上下册", volume);
        return volumeMap;
    }
}
