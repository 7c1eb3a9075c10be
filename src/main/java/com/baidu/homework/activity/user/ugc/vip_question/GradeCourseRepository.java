/*
 * Loads the grade and course options once from a bundled JSON asset and answers name and course
 * lookups from them. The constructor fills an ordered list of grade (id, name) pairs and a sparse
 * map from each grade id to its course pairs; the getters only read these. Grade listeners fetch
 * course lists here to fill the course grid, and the name getters turn ids back into labels.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.homework.base.KeyValuePair;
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

public final class GradeCourseRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps grade id to its course pairs in JSON order; getCourses hands these lists out directly,
     * so a caller that edits one changes what later calls return.
     */
    public final SparseArray<List<KeyValuePair<Integer, String>>> coursesByGrade = new SparseArray<>();
    /**
     * Grade (Integer id, String name) pairs in the order they appear in the file.
     */
    public final ArrayList grades = new ArrayList<>();

    public GradeCourseRepository(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12793, new Class[]{Context.class}, Void.TYPE).isSupported) {
            try {
                // Reads the whole asset as UTF-8 text; the top level must be a JSON array of grade
                // objects, each with id, name and a Course array of objects that have id and name.
                JSONArray array = new JSONArray(new String(FileUtils.readBytes(context.getAssets().open("VipGradeAndCourse.json")), Charset.forName("UTF-8")));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    int gradeId = object.getInt("id");
                    this.grades.add(new KeyValuePair<>(Integer.valueOf(gradeId), object.getString("name")));
                    JSONArray courseArray = object.getJSONArray("Course");
                    ArrayList arrayList = new ArrayList();
                    for (int idx = 0; idx < courseArray.length(); idx++) {
                        JSONObject courseObject = courseArray.getJSONObject(idx);
                        arrayList.add(new KeyValuePair<>(Integer.valueOf(courseObject.getInt("id")), courseObject.getString("name")));
                    }
                    // A repeated grade id replaces the earlier course list in the map, while the
                    // grade list keeps both entries.
                    this.coursesByGrade.put(object.getInt("id"), arrayList);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    public final String getCourseName(int courseId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(courseId)}, this, changeQuickRedirect, false, 12791, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Course names are looked up only in the list stored under grade id 0, so a course listed
        // only under other grades yields an empty string.
        List<KeyValuePair<Integer, String>> courses = getCourses(0);
        if (courses == null || courses.size() == 0) {
            return "";
        }
        // Linear scan; the first pair with a matching id wins.
        for (KeyValuePair<Integer, String> kv : courses) {
            if (kv.key.intValue() == courseId) {
                return kv.value;
            }
        }
        return "";
    }

    public final List<KeyValuePair<Integer, String>> getCourses(int gradeId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(gradeId)}, this, changeQuickRedirect, false, 12792, new Class[]{Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns null for a grade id absent from the file.
        return this.coursesByGrade.get(gradeId);
    }

    public final String getGradeName(int gradeId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(gradeId)}, this, changeQuickRedirect, false, 12790, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Linear scan in file order; unlike getCourseName, a miss returns null rather than an
        // empty string.
        for (Object o : this.grades) {
            KeyValuePair kv = (KeyValuePair) o;
            if (((Integer) kv.key).intValue() == gradeId) {
                return (String) kv.value;
            }
        }
        return null;
    }
}
