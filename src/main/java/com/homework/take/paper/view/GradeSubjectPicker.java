/*
 * Turns a grade, course and semester id triple into display names and list positions. It uses a
 * grade list parsed once from the GradeAndSubject.json asset and cached in a static field that all
 * instances share. resolveSelection fills the single reused selectInfo object and records where
 * the matched grade and course sit in that list. The three index listeners write live wheel
 * positions back into gradeIndex, courseIndex and semesterWheelIndex, which are separate from the
 * positions resolveSelection computes.
 */
package com.homework.take.paper.view;

import android.content.Context;
import android.text.TextUtils;

import asset.text.AssetTextReader;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.homework.take.paper.model.GradleInfo;
import com.homework.take.paper.model.GradleSelInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.picker.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GradeSubjectPicker {
    /**
     * Every successful resolveSelection call mutates and returns this same object, so callers that
     * keep a result will see it change on the next call.
     */
    public final GradleSelInfo selectInfo = new GradleSelInfo();
    public WheelView gradeWheel;
    public WheelView courseWheel;
    public WheelView semesterWheel;
    /**
     * Static, so it is loaded at most once per process and shared by all pickers; it stays null
     * until resolveSelection first runs, or after a failed load.
     */
    public static ArrayList<GradleInfo> gradeList;
    public int gradeIndex;
    /**
     * Zero-based position of the matched grade in gradeList, set only when a grade matches.
     */
    public int gradeScanCount;
    public int courseIndex;
    /**
     * Zero-based position of the matched course in the last grade's course list; it is reset to 0
     * before each search, so 0 also results when no course matches.
     */
    public int courseScanCount;
    /**
     * 0 when semesterId is "1" and 1 for any other id, as set by resolveSelection.
     */
    public int semesterPosition;
    public List<GradleInfo.CourseEntity> courses;
    public int semesterWheelIndex;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the JSON asset as text and lets Gson build the list through a TypeToken, because the
     * generic element type would otherwise be lost. It returns null on any exception, for example
     * a missing asset or malformed JSON.
     */
    public static ArrayList<GradleInfo> loadGradeList(Context context) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32201, new Class[]{Context.class}, ArrayList.class);
        if (patchResult.isSupported) {
            return (ArrayList<GradleInfo>) patchResult.result;
        }
        try {
            String json = new AssetTextReader().readAssetText(context, "GradeAndSubject.json");
            return (ArrayList<GradleInfo>) new com.google.gson.Gson()
                    .fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<GradleInfo>>() {}.getType());
        } catch (Exception var6) {
            var6.printStackTrace();
            return null;
        }
    }


    /**
     * Returns the filled selectInfo, or null when any id is empty, when no grade matches gradeId,
     * or when an exception is thrown. Ids are compared as strings against String.valueOf(getId()),
     * so a gradeId of "07" does not match an id of 7.
     */
    public final GradleSelInfo resolveSelection(Context activity, String gradeId, String courseId, String semesterId) {
        Class[] argTypePatch = new Class[]{Context.class, String.class, String.class, String.class};
        Object[] argsObjectPatch = new Object[]{activity, gradeId, courseId, semesterId};
        PatchProxyResult patchResult = PatchProxy.proxy(argsObjectPatch, this, changeQuickRedirect, false, 32204, argTypePatch, GradleSelInfo.class);
        if (!(patchResult.isSupported)) {
            try {
                // All three ids must be non-empty; otherwise null is returned before selectInfo is
                // touched.
                if (!(!TextUtils.isEmpty(gradeId) && !TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(semesterId))) {
                    return null;
                }
                // The parsed ids are stored before the grade lookup, so they stay in selectInfo
                // even if the call later returns null.
                this.selectInfo.gradeId = NumberParseUtils.parseInt(gradeId);
                this.selectInfo.courseId = NumberParseUtils.parseInt(courseId);
                this.selectInfo.semesterId = NumberParseUtils.parseInt(semesterId);
                // If loading fails, gradeList stays null, and the iterator call below throws; the
                // catch block turns that into a null return.
                if (gradeList == null) {
                    gradeList = loadGradeList(activity);
                }
                int gradeSkipped = 0;
                GradleInfo gradeEntity = null;
                Iterator<GradleInfo> iterator = gradeList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        gradeEntity = null;
                        break;
                    }
                    GradleInfo entity = iterator.next();
                    // Example: a gradeId of "7" matching the third entry sets gradeScanCount to 2,
                    // because gradeSkipped counts the entries passed over.
                    if (gradeId.equals(String.valueOf(entity.getId()))) {
                        gradeEntity = entity;
                        this.gradeScanCount = gradeSkipped;
                        break;
                    }
                    ++gradeSkipped;
                }
                if (gradeEntity != null) {
                    String gradeIdName = gradeEntity.getName();
                    String courseIdName = "";
                    // Course names are looked up in the last grade's course list
                    int courseSkipped = 0;
                    this.courseScanCount = 0;
                    for (GradleInfo.CourseEntity entity : gradeList.get(gradeList.size() - 1).getCourse()) {
                        if (courseId.equals(String.valueOf(entity.getId()))) {
                            courseIdName = entity.getName();
                            this.courseScanCount = courseSkipped;
                            break;
                        }
                        ++courseSkipped;
                    }
                    // Example: a semesterId of "2" gives position 1 and the second label below;
                    // only the exact string "1" selects position 0 and the first label.
                    this.semesterPosition = !"1".equals(semesterId) ? 1 : 0;
                    this.selectInfo.gradeIdName = gradeIdName;
                    this.selectInfo.courseIdName = courseIdName;
                    this.selectInfo.semesterIdName = "1".equals(semesterId) ? "上学期" : "下学期";
                    String semesterIdName = this.selectInfo.semesterIdName;
                    // The names are joined as course/grade/semester, so an unmatched course gives
                    // a string that begins with "/".
                    this.selectInfo.idNames = courseIdName + "/" + gradeIdName + "/" + semesterIdName;
                    return this.selectInfo;
                }
                return null;
            } catch (Exception var12) {
                var12.printStackTrace();
            }
            return null;
        } else {
            return (GradleSelInfo)patchResult.result;
        }
    }

}
