/*
 * Reads a bundled JSON asset of grades, each with its own course list, once at construction, and
 * answers id-to-name lookups from it. Grades are kept in file order as (id, name) pairs, and each
 * grade's course pairs sit in a sparse array keyed by that grade's id. The lists handed out are
 * the stored ones, so a caller that edits them changes what every later lookup sees.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.homework.base.Pair2;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GradeCourseData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by grade id. A duplicate id in the file replaces the earlier grade's courses, though
     * both grades stay in the grade list.
     */
    private SparseArray<List<Pair2<Integer, String>>> coursesByGrade = new SparseArray<>();
    private List<Pair2<Integer, String>> grades = new ArrayList();

    public GradeCourseData(Context context) {
        loadData(context);
    }

    /**
     * Scans in file order, so with duplicate ids the first match wins. Returns null when no grade
     * has id i.
     */
    public String getGradeName(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 10439, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        for (Pair2<Integer, String> pair2 : this.grades) {
            if (pair2.getFirst().intValue() == i) {
                return pair2.getSecond();
            }
        }
        return null;
    }

    public String getCourseName(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 10440, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Course names are resolved only against the courses of grade id 0. An id found only under
        // another grade yields the empty string.
        List<Pair2<Integer, String>> courses = getCourses(0);
        if (courses != null && courses.size() != 0) {
            for (Pair2<Integer, String> pair2 : courses) {
                if (pair2.getFirst().intValue() == i) {
                    return pair2.getSecond();
                }
            }
        }
        return "";
    }

    public List<Pair2<Integer, String>> getGrades() {
        return this.grades;
    }

    public List<Pair2<Integer, String>> getCourses(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 10441, new Class[]{Integer.TYPE}, List.class);
        // Null when no grade with id i was loaded.
        return proxy.isSupported ? (List) proxy.result : this.coursesByGrade.get(i);
    }

    private void loadData(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10442, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONArray jSONArray = new JSONArray(new String(FileUtils.readBytes(context.getAssets().open("VipGradeAndCourse.json")), Charset.forName("UTF-8")));
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // The grade is added before its courses are read. If its "Course" entry is missing
                // or malformed, the grade stays listed without a course list, and later grades are
                // not loaded.
                this.grades.add(new Pair2<>(Integer.valueOf(jSONObject.getInt("id")), jSONObject.getString("name")));
                JSONArray jSONArray2 = jSONObject.getJSONArray("Course");
                ArrayList arrayList = new ArrayList();
                for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                    JSONObject jSONObject2 = jSONArray2.getJSONObject(i2);
                    arrayList.add(new Pair2<>(Integer.valueOf(jSONObject2.getInt("id")), jSONObject2.getString("name")));
                }
                this.coursesByGrade.put(jSONObject.getInt("id"), arrayList);
            }
        } catch (IOException e) {
            // Read and parse failures are only printed, so the object keeps whatever loaded before
            // the failure, possibly nothing.
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
