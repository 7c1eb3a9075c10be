/*
 * Builds grade and course lists from a bundled JSON asset, turns grade ids into display labels,
 * and keeps the chosen grade, the enrollment year and related timestamps in preferences. An
 * instance parses the asset once, in its constructor. The isFilterMode flag, set before that
 * parse, decides through shouldSkipGrade which ids are kept, and getGradeName then searches the
 * resulting list. The static helpers share cachedEduSystemList, which loadEduSystemList fills
 * lazily from preferences and which saveEduSystemList or refreshGradeInfo replace with a server
 * response; getClassName reads that cache before its built-in labels. Most methods first ask the
 * Robust PatchProxy and return the patched result when it reports support.
 */
package com.baidu.homework.common.grade;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.index.StatSwitchRequester;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.user.UserCommon;
import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Pair2;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AppConfigDelay;
import com.baidu.homework.common.net.model.v1.NapiUserGetedusystemlist;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.DateUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ServerTimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GradeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int[] GRADE_IDS = {60, 61, 62, 63, 64, 11, 12, 13, 14, 15, 16, 2, 3, 4, 5, 6, 7, 20, 30};
    /**
     * Static cache shared by every instance and caller. It stays null until loadEduSystemList
     * finds a stored response or saveEduSystemList accepts a non-empty list.
     */
    public static NapiUserGetedusystemlist cachedEduSystemList = null;
    /**
     * Holds (id, label) pairs in asset order, followed by the appended entry for 62. Duplicate ids
     * are not removed, so the same id can appear twice if the asset also lists it.
     */
    private List<Pair2<Integer, String>> gradeList = new ArrayList();
    /**
     * Maps a grade id to its (id, label) course pairs. A later put for the same id replaces the
     * earlier list.
     */
    private SparseArray<List<Pair2<Integer, String>>> courseMap = new SparseArray<>();
    private boolean isCourseMode = false;
    private boolean isFilterMode = false;

    /**
     * filterMode must be stored before loadGrades runs, because shouldSkipGrade reads it while the
     * asset is parsed.
     */
    public GradeManager(Context context, boolean filterMode) {
        this.isFilterMode = filterMode;
        loadGrades(context);
    }

    /**
     * Linear search that returns the label of the first pair whose id matches. It returns null for
     * an id that was skipped or absent, and for any id when loading failed before that entry.
     */
    public String getGradeName(int gradeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(gradeId)}, this, changeQuickRedirect, false, 14100, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        for (Pair2<Integer, String> pair : this.gradeList) {
            if (pair.getFirst().intValue() == gradeId) {
                return pair.getSecond();
            }
        }
        return null;
    }

    /**
     * Returns the live internal list, so any change a caller makes is visible to getGradeName.
     */
    public List<Pair2<Integer, String>> getGradeList() {
        return this.gradeList;
    }

    /**
     * Without filter mode, ids 11 through 16 and the preschool ids 61 and 62 are dropped. In
     * filter mode only id 1 is dropped. For example, 12 is kept in filter mode and skipped
     * otherwise, while 1 is kept only outside filter mode.
     */
    private boolean shouldSkipGrade(int gradeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(gradeId)}, this, changeQuickRedirect, false, 14103, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (!this.isFilterMode && ((gradeId >= 11 && gradeId <= 16) || isPreschoolGrade(gradeId))) {
            return true;
        }
        if (this.isFilterMode && gradeId == 1) {
            return true;
        }
        return false;
    }

    private void loadGrades(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14104, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The date-range result picks both the asset file and the label of the appended 62 entry,
        // so both come from one consistent reading.
        boolean isNewTerm = SelectGradeHelper.isInDateRange();
        try {
            // The course asset is chosen only when isCourseMode is set. Otherwise the date range
            // chooses between the two class assets.
            InputStream inputStream = context.getAssets().open(this.isCourseMode ? "GradeAndCourse.json" : isNewTerm ? "GradeAndClass2020.json" : "GradeAndClass.json");
            String json = new String(FileUtils.readBytes(inputStream), Charset.forName("UTF-8"));
            JSONArray array = new JSONArray(json);
            int i = 0;
            while (i < array.length()) {
                JSONObject gradeObj = array.getJSONObject(i);
                int gradeId = gradeObj.getInt("id");
                // The id is read before the skip test, and the name and Course array only after
                // it, so a skipped entry never needs those keys.
                if (!shouldSkipGrade(gradeId)) {
                    String gradeName = gradeObj.getString("name");
                    // The grade is added before its Course array is parsed. If that array is
                    // missing or malformed, the JSONException leaves this grade in gradeList with
                    // no courseMap entry, and every later entry is lost.
                    this.gradeList.add(new Pair2<>(Integer.valueOf(gradeId), gradeName));
                    JSONArray courseArray = gradeObj.getJSONArray("Course");
                    List<Pair2<Integer, String>> courses = new ArrayList<>();
                    for (int j = 0; j < courseArray.length(); j++) {
                        JSONObject coursObj = courseArray.getJSONObject(j);
                        courses.add(new Pair2<>(Integer.valueOf(coursObj.getInt("id")), coursObj.getString("name")));
                    }
                    this.courseMap.put(gradeObj.getInt("id"), courses);
                }
                i++;
            }
            // The 62 entry is appended after the asset entries, with a single course pair (2,
            // label). This happens only in filter mode, since otherwise 62 is skipped. If the
            // asset also had 62, getGradeName still returns the asset's label, because the search
            // stops at the first match, while courseMap now holds only this one course.
            if (!shouldSkipGrade(62)) {
                this.gradeList.add(new Pair2<>(62, isNewTerm ? "新大班" : "大班"));
                List<Pair2<Integer, String>> gradeCourse = new ArrayList<>();
                gradeCourse.add(new Pair2<>(2, "数学"));
                this.courseMap.put(62, gradeCourse);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * A null manager is replaced by a new filter-mode manager, which reads and parses the asset
     * again on every such call. Id 1 gets a fixed label even though filter mode skips it from the
     * list. Any id with no or empty label gets the fallback label.
     */
    public static String getStageName(Context context, int gradeId, GradeManager gradeManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(gradeId), gradeManager}, null, changeQuickRedirect, true, 14108, new Class[]{Context.class, Integer.TYPE, GradeManager.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (gradeManager == null) {
            gradeManager = new GradeManager(context, true);
        }
        if (gradeId == 1) {
            return "小学";
        }
        String name = gradeManager.getGradeName(gradeId);
        if (TextUtils.isEmpty(name)) {
            return "其他";
        }
        return name;
    }

    /**
     * Resolves a label in a fixed order: the not-set label when no grade is chosen, the fallback
     * for ids of 80 and above, then the cached server list, then the built-in labels, and finally
     * getStageName.
     */
    public static String getClassName(Context context, int gradeId, GradeManager gradeManager) {
        NapiUserGetedusystemlist cache;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(gradeId), gradeManager}, null, changeQuickRedirect, true, 14109, new Class[]{Context.class, Integer.TYPE, GradeManager.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (SelectGradeHelper.isNotSetGrade()) {
            return "设置年级";
        }
        if (gradeId >= 80) {
            return "其他";
        }
        // The cache is loaded from preferences only on first use. If nothing is stored, the search
        // below is skipped and the built-in labels apply.
        loadEduSystemList();
        cache = cachedEduSystemList;
        if (cache != null && cache.eduSystemList != null) {
            Iterator<NapiUserGetedusystemlist.EduSystemListItem> it = cachedEduSystemList.eduSystemList.iterator();
            while (it.hasNext()) {
                NapiUserGetedusystemlist.EduSystemListItem eduSystemListItem = it.next();
                // Only entries whose eduSystem is "mix-edu-system" are searched. The first period
                // with a matching classId and a non-empty className wins, and a match with an
                // empty name lets the search go on.
                if ("mix-edu-system".equals(eduSystemListItem.eduSystem)) {
                    List<NapiUserGetedusystemlist.EduSystemListItem.EduListItem> eduList = eduSystemListItem.eduList;
                    if (eduList != null && eduList.size() > 0) {
                        Iterator<NapiUserGetedusystemlist.EduSystemListItem.EduListItem> it2 = eduList.iterator();
                        while (it2.hasNext()) {
                            NapiUserGetedusystemlist.EduSystemListItem.EduListItem eduListItem = it2.next();
                            List<NapiUserGetedusystemlist.EduSystemListItem.EduListItem.PeriodListItem> periodList = eduListItem.periodList;
                            if (periodList != null) {
                                Iterator<NapiUserGetedusystemlist.EduSystemListItem.EduListItem.PeriodListItem> it3 = periodList.iterator();
                                while (it3.hasNext()) {
                                    NapiUserGetedusystemlist.EduSystemListItem.EduListItem.PeriodListItem periodListItem = it3.next();
                                    if (periodListItem.classId == gradeId) {
                                        String name = periodListItem.className;
                                        if (!TextUtils.isEmpty(name)) {
                                            return name;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Ids 2, 3, 4 and 61 through 64 get built-in labels that change inside the date range. For
        // example, id 3 with no matching cached entry returns the prefixed label while
        // isInDateRange is true and the plain label otherwise. Any other id goes to getStageName
        // with the caller's manager.
        boolean isNewTerm = SelectGradeHelper.isInDateRange();
        if (gradeId == 2) {
            return isNewTerm ? "新初一" : "初一";
        } else if (gradeId == 3) {
            return isNewTerm ? "新初二" : "初二";
        } else if (gradeId == 4) {
            return isNewTerm ? "新初三" : "初三";
        } else if (gradeId == 61) {
            return isNewTerm ? "新学前班" : "学前班";
        } else if (gradeId == 62) {
            return isNewTerm ? "新大班" : "大班";
        } else if (gradeId == 63) {
            return isNewTerm ? "新中班" : "中班";
        } else if (gradeId == 64) {
            return isNewTerm ? "新小班" : "小班";
        } else {
            return getStageName(context, gradeId, gradeManager);
        }
    }

    /**
     * Builds a new map on every call, holding seven labels mapped to the codes 0 through 6, so
     * callers may modify the result.
     */
    public static HashMap<String, Integer> getIdentityMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14111, new Class[0], HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        HashMap<String, Integer> map = new HashMap<>();
        map.put("未设置", 0);
        map.put("学生", 1);
        map.put("老师", 2);
        map.put("家长", 3);
        map.put("爸爸", 4);
        map.put("妈妈", 5);
        map.put("其他亲属", 6);
        return map;
    }

    public static int getGradeId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14112, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Reads the grade id that saveGradeId stores under the same preference key.
        return PreferenceUtils2.getInt(LivePreference.KEY_LIVE_GRADE_ID);
    }

    public static void setGradeId(int gradeId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(gradeId)}, null, changeQuickRedirect, true, 14113, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Passing -1 makes saveGradeId stamp the change with the current time.
            saveGradeId(gradeId, -1);
        }
    }

    public static void saveGradeId(int gradeId, long changeTime) {
        if (!PatchProxy.proxy(new Object[]{new Integer(gradeId), new Long(changeTime)}, null, changeQuickRedirect, true, 14114, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            // -1 means no time was supplied. The current time is stored in whole seconds, for
            // example 1700000000123 ms becomes 1700000000.
            if (changeTime == -1) {
                changeTime = System.currentTimeMillis() / 1000;
            }
            // The change time is written first, then the grade id, and only then is the stat
            // switch requested with the new id.
            saveGradeChangeTime(changeTime);
            PreferenceUtils2.putInt(LivePreference.KEY_LIVE_GRADE_ID, gradeId);
            StatSwitchRequester.INSTANCE.requestStatSwitch(gradeId);
        }
    }

    public static void saveGradeChangeTime(long changeTime) {
        if (!PatchProxy.proxy(new Object[]{new Long(changeTime)}, null, changeQuickRedirect, true, 14115, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            PreferenceUtils2.putLong(IndexPreference.KEY_LAST_CHANGE_GRADE_TIME, changeTime);
        }
    }

    public static long getGradeChangeTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14116, new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        return PreferenceUtils2.getLong(IndexPreference.KEY_LAST_CHANGE_GRADE_TIME);
    }

    /**
     * The result is a year, not a grade id. A logged-in user's enrollmentYear is returned as-is.
     * Otherwise, including when getUser returns null, the year is computed from the resolved grade
     * and written to preferences.
     */
    public static int getCurrentGrade() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14117, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            User user = LoginManager.getInstance().getUser();
            if (user != null) {
                return user.enrollmentYear;
            }
        }
        int enrollmentYear = computeGradeYear(GradeUtils.resolveGrade());
        saveEnrollmentYear(enrollmentYear);
        return enrollmentYear;
    }

    public static void saveEnrollmentYear(int gradeYear) {
        // A year of 0 or 1970 is not stored, so an unset or epoch-derived value never overwrites a
        // stored year.
        if (!PatchProxy.proxy(new Object[]{new Integer(gradeYear)}, null, changeQuickRedirect, true, 14118, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && gradeYear != 0 && gradeYear != 1970) {
            PreferenceUtils2.putInt(LivePreference.KEY_USER_ENROLLMENT_YEAR, gradeYear);
        }
    }

    /**
     * Returns the enrollment year for a grade id. The ids 0 and 255 are first treated as 16.
     */
    public static int computeGradeYear(int gradeId) {
        int diff;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(gradeId)}, null, changeQuickRedirect, true, 14119, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // With that substitution, an unknown grade gives the same year as id 16, which has diff 6.
        if (gradeId == 0 || gradeId == 255) {
            gradeId = 16;
        }
        // number of school years the grade lies after enrollment
        if (gradeId == 62) {
            diff = 1;
        } else if (gradeId == 11) {
            diff = 1;
        } else if (gradeId == 12) {
            diff = 2;
        } else if (gradeId == 13) {
            diff = 3;
        } else if (gradeId == 14) {
            diff = 4;
        } else if (gradeId == 15) {
            diff = 5;
        } else if (gradeId == 16) {
            diff = 6;
        } else if (gradeId == 2) {
            diff = 7;
        } else if (gradeId == 3) {
            diff = 8;
        } else if (gradeId == 4) {
            diff = 9;
        } else if (gradeId == 5) {
            diff = 10;
        } else if (gradeId == 6) {
            diff = 11;
        } else if (gradeId == 7) {
            diff = 12;
        } else {
            // Ids not listed, such as 61, 63, 64, 20 and 30, get diff 0, so the result is the
            // current year or the year after it.
            diff = 0;
        }
        // The stored timestamp decides the offset. Before it the result is currentYear minus diff,
        // and from it onward one more. With currentYear Y and id 3 (diff 8), the result is Y-8
        // before the timestamp and Y-7 after.
        long lastEditTime = PreferenceUtils2.getLong(LivePreference.KEY_T_TIMESTAMP).longValue();
        if (isGradeTimeExpired(lastEditTime)) {
            return DateUtils.currentYear() - diff;
        }
        return (DateUtils.currentYear() - diff) + 1;
    }

    private static boolean isGradeTimeExpired(long lastEditTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(lastEditTime)}, null, changeQuickRedirect, true, 14120, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The stored value is compared in seconds against server time. The method returns true
        // only while the server time is still earlier than the stored timestamp, and false once
        // that moment is reached.
        if (ServerTimeUtils.getServerTimeMillis() / 1000 >= lastEditTime) {
            return false;
        }
        return true;
    }

    /**
     * Stores the Ttimestamp that computeGradeYear reads through isGradeTimeExpired. A null
     * argument is ignored.
     */
    public static void saveGradeTimeInfo(AppConfigDelay.EitGradeTimeInfo gradeTimeInfo) {
        if (!PatchProxy.proxy(new Object[]{gradeTimeInfo}, null, changeQuickRedirect, true, 14121, new Class[]{AppConfigDelay.EitGradeTimeInfo.class}, Void.TYPE).isSupported && gradeTimeInfo != null) {
            PreferenceUtils2.putLong(LivePreference.KEY_T_TIMESTAMP, gradeTimeInfo.Ttimestamp);
        }
    }

    private static void loadEduSystemList() {
        // Preferences are read only while the cache is null. If nothing is stored, the next call
        // tries again.
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14122, new Class[0], Void.TYPE).isSupported && cachedEduSystemList == null) {
            cachedEduSystemList = PreferenceUtils2.getObject(UserCommon.KEY_USER_EDU_SYSTEM_LIST_RESPONSE, NapiUserGetedusystemlist.class);
        }
    }

    public static void saveEduSystemList(NapiUserGetedusystemlist userGetedusystemlist) {
        // A null response, or one with a null or empty eduSystemList, is ignored, so neither the
        // cache nor the stored copy is ever replaced by an empty list. The memory cache is updated
        // before the stored copy.
        if (!PatchProxy.proxy(new Object[]{userGetedusystemlist}, null, changeQuickRedirect, true, 14123, new Class[]{NapiUserGetedusystemlist.class}, Void.TYPE).isSupported && userGetedusystemlist != null && userGetedusystemlist.eduSystemList != null && userGetedusystemlist.eduSystemList.size() != 0) {
            cachedEduSystemList = userGetedusystemlist;
            PreferenceUtils2.putObject(UserCommon.KEY_USER_EDU_SYSTEM_LIST_RESPONSE, userGetedusystemlist);
        }
    }

    /**
     * True only for 61 and 62. shouldSkipGrade uses it to drop these ids outside filter mode.
     */
    public static boolean isPreschoolGrade(int gradeId) {
        return 61 == gradeId || 62 == gradeId;
    }

    public static boolean isGradeEditExpired(long ttimestamp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(ttimestamp)}, null, changeQuickRedirect, true, 14124, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returns true when the edit timestamp stored last is older than the one passed in. An
        // equal or newer stored value means no refresh is needed.
        if (((Long) UserCommon.KEY_GRADE_EDIT_TIMESTAMP.getValue()).longValue() >= ttimestamp) {
            return false;
        }
        return true;
    }

    /**
     * When the given timestamp is newer than the stored one, the server list is requested;
     * otherwise the cache is only loaded from preferences.
     */
    public static void refreshGradeInfo(final long ttimestamp) {
        if (!PatchProxy.proxy(new Object[]{new Long(ttimestamp)}, null, changeQuickRedirect, true, 14125, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            if (isGradeEditExpired(ttimestamp)) {
                // The request runs asynchronously, so the cache and stored timestamp change only
                // when the response arrives, not when this method returns.
                NetRequest.request(BaseApplication.getApplication(), NapiUserGetedusystemlist.Input.buildInput(), new NetRequest.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object obj) {
                        // The response object is cast to the list type before it is saved.
                        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 14127, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            saveGradeList((NapiUserGetedusystemlist) obj);
                        }
                    }

                    // The timestamp is recorded after saveEduSystemList, even when that call
                    // ignored an empty list. The same timestamp will then not trigger another
                    // request.
                    public void saveGradeList(NapiUserGetedusystemlist gradeList) {
                        if (!PatchProxy.proxy(new Object[]{gradeList}, this, changeQuickRedirect, false, 14126, new Class[]{NapiUserGetedusystemlist.class}, Void.TYPE).isSupported && gradeList != null) {
                            GradeManager.saveEduSystemList(gradeList);
                            PreferenceUtils2.putLong(UserCommon.KEY_GRADE_EDIT_TIMESTAMP, ttimestamp);
                        }
                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Errors are ignored, and the stored edit timestamp stays old. A later call
                    // with the same timestamp will therefore request the list again.
                    @Override
                    public void onErrorResponse(NetException e) {
                    }
                });
            } else {
                loadEduSystemList();
            }
        }
    }
}
