/*
 * Resolves display names for grade ids and reads or stores the user's live grade, enrollment year,
 * city and education system in preferences. getGradeName tries names from a server
 * education-system list first; that list is cached in a shared static field by saveEduSystemList
 * and loadEduSystemList. It then falls back to fixed names for a few ids, and last to a
 * GradeCatalog instance that parses a bundled JSON asset into an ordered id-to-name list. Both the
 * asset choice and several names switch on SelectGradeHelper.isInDateRange(). Almost every method
 * first calls PatchProxy.proxy and returns its result instead of running its own body when
 * isSupported is true.
 */
package app.usergrade;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.UserCommon;
import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.baidu.homework.base.KeyValuePair;
import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.base.CommonPreference;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stats.LoginManager;

/**
 * Catalog of grades and their courses for this app.
 * Built by parsing a json file.
 */
public final class GradeCatalog {
    /**
     * Passed to the PatchProxy.proxy calls that guard the methods here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared cache of the server education-system list: set by saveEduSystemList, lazily filled
     * from preferences by loadEduSystemList, and read by getGradeName.
     */
    public static Napiv2_user_getedusystemlist eduSystemListResponse = null;

    public static final int[] gradeIds = {60, 61, 62, 63, 64, 11, 12, 13, 14, 15, 16, 2, 3, 4, 5, 6, 7, 20, 30};

    /**
     * Set to true in the constructor, so isGradeExcluded only drops grade id 1.
     */
    public final boolean primaryOnly;
    /**
     * Grades in the order they were parsed from the asset, followed by the id 62 entry the
     * constructor appends; findGradeName scans it linearly.
     */
    public final ArrayList<KeyValuePair<Integer, String>> gradeList = new ArrayList<KeyValuePair<Integer, String>>();

    public static int getLiveGradeId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16752, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return PreferenceUtils2.getInt(LivePreference.KEY_LIVE_GRADE_ID);
    }

    public static String getGradeName(Context paramContext, int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramContext, new Integer(paramInt), null}, null, changeQuickRedirect, true, 16749, new Class[]{Context.class, int.class, GradeCatalog.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A user with no grade set gets a fixed prompt string whatever id is passed.
        if (SelectGradeHelper.isNotSetGrade()) {
            return "\u8bbe\u7f6e\u5e74\u7ea7";
        }
        // Ids of 80 or more skip every lookup and get the fallback name at the end.
        if (paramInt < 80) {
            // Makes sure the cached server list has been pulled from preferences before it is
            // searched.
            loadEduSystemList();

            // Names from the server-provided education system list take precedence
            if (eduSystemListResponse != null && eduSystemListResponse.eduSystemList != null) {
                for (Napiv2_user_getedusystemlist.EduSystemListItem eduSysItem : eduSystemListResponse.eduSystemList) {
                    // Only entries whose eduSystem is exactly "mix-edu-system" and whose eduList
                    // is non-empty are searched; every other education system is ignored here.
                    if (!"mix-edu-system".equals(eduSysItem.eduSystem) || eduSysItem.eduList == null || eduSysItem.eduList.size() <= 0) {
                        continue;
                    }
                    for (Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem eduList : eduSysItem.eduList) {
                        if (eduList.periodList == null) {
                            continue;
                        }
                        for (Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem item : eduList.periodList) {
                            // The first period with a matching classId and a non-empty className
                            // wins, so a blank name on the server falls through to the local names
                            // below.
                            if ((item.classId == paramInt) && (!TextUtils.isEmpty(item.className)))
                                return item.className;
                        }
                    }
                }
            }
            // During the date range, ids 2, 3, 4 and 61 to 64 get the prefixed variant of their
            // name instead of the plain one.
            boolean bool = SelectGradeHelper.isInDateRange();
            if (paramInt == 2)
                return bool ? "\u65B0\u521D\u4E00" : "\u521D\u4E00";
            if (paramInt == 3)
                return bool ? "\u65B0\u521D\u4E8C" : "\u521D\u4E8C";
            if (paramInt == 4)
                return bool ? "\u65B0\u521D\u4E09" : "\u521D\u4E09";
            if (paramInt == 61)
                return bool ? "\u65B0\u5B66\u524D\u73ED" : "\u5B66\u524D\u73ED";
            if (paramInt == 62)
                return bool ? "\u65B0\u5927\u73ED" : "\u5927\u73ED";
            if (paramInt == 63)
                return bool ? "\u65B0\u4E2D\u73ED" : "\u4E2D\u73ED";
            if (paramInt == 64)
                return bool ? "\u65B0\u5C0F\u73ED" : "\u5C0F\u73ED";

            // A second patch point guarding the catalog lookup, reached only for ids the fixed
            // cases above did not handle.
            PatchProxyResult result1 = PatchProxy.proxy(new Object[]{paramContext, new Integer(paramInt), null}, null, changeQuickRedirect, true, 16748, new Class[]{Context.class, int.class, GradeCatalog.class}, String.class);
            if (result1.isSupported)
                return (String) result1.result;
            // Builds a new catalog and rereads the asset on every call that gets this far; nothing
            // is cached.
            GradeCatalog gradecatalog = new GradeCatalog(paramContext);

            // Id 1 needs its own name because isGradeExcluded keeps it out of the catalog's
            // gradeList.
            if (paramInt == 1)
                return "\u5C0F\u5B66";
            // Returns null when the id is not in gradeList, which leads to the fallback name.
            String gradeName = gradecatalog.findGradeName(paramInt);
            if (!TextUtils.isEmpty(gradeName))
                return gradeName;
        }
        return "\u5176\u4ed6";
    }

    public static long getLastChangeGradeTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16756, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return PreferenceUtils2.getLong(IndexPreference.KEY_LAST_CHANGE_GRADE_TIME);
    }

    /**
     * Loads the cached list from preferences at most once per process; if it comes back null, the
     * field stays null and the next call tries again.
     */
    public static void loadEduSystemList() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16764, new Class[0], void.class).isSupported) {
            return;
        }
        if (eduSystemListResponse == null) {
            eduSystemListResponse = PreferenceUtils2.getObject(UserCommon.KEY_USER_EDU_SYSTEM_LIST_RESPONSE, Napiv2_user_getedusystemlist.class);
        }
    }

    public static boolean isKindergartenGrade(int paramInt) {
        return paramInt == 61 || paramInt == 62;
    }

    /**
     * A null response, or one with a null or empty eduSystemList, is ignored, so a list cached
     * earlier is kept in memory and in preferences.
     */
    public static void saveEduSystemList(Napiv2_user_getedusystemlist response) {
        if (PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 16765, new Class[]{Napiv2_user_getedusystemlist.class}, void.class).isSupported)
            return;
        if (response != null && response.eduSystemList != null && response.eduSystemList.size() != 0) {
            eduSystemListResponse = response;
            PreferenceUtils2.setObject(UserCommon.KEY_USER_EDU_SYSTEM_LIST_RESPONSE, response);
        }
    }

    public static void setLiveGradeId(int grade) {
        if (PatchProxy.proxy(new Object[]{new Integer(grade)}, null, changeQuickRedirect, true, 16753, new Class[]{int.class}, void.class).isSupported)
            return;
        // -1 tells setLiveGradeIdAt to stamp the change with the current time.
        setLiveGradeIdAt(grade, -1L);
    }

    /**
     * Stores a newly chosen live grade. The previous grade and a change time are written only when
     * the grade actually differs, but the last-change time and the grade itself are always
     * written.
     */
    public static void setLiveGradeIdAt(int grade, long time) {
        if (PatchProxy.proxy(new Object[]{new Integer(grade), new Long(time)}, null, changeQuickRedirect, true, 16754, new Class[]{int.class, long.class}, void.class).isSupported)
            return;
        // Read before the new grade is saved, so it still holds the old value.
        int previousGrade = getLiveGradeId();
        if (grade != previousGrade) {
            long previousGradeValue = previousGrade;
            if (!PatchProxy.proxy(new Object[]{new Long(previousGradeValue)}, null, changeQuickRedirect, true, 16770, new Class[]{long.class}, void.class).isSupported) {
                PreferenceUtils2.setLong(CommonPreference.KEY_BEFORE_GRADE_ID, previousGradeValue);
            }

            if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16768, new Class[0], void.class).isSupported) {
                // Stored in seconds, as are the other timestamps written here.
                PreferenceUtils2.setLong(CommonPreference.KEY_LAST_CUID_CHANGE_TIME, System.currentTimeMillis() / 1000L);
            }
        }

        // For example, setLiveGradeId(3) arrives here with -1 and stores currentTimeMillis()/1000.
        if (time == -1L) {
            time = System.currentTimeMillis() / 1000L;
        }
        saveLastChangeGradeTime(time);
        PreferenceUtils2.setInt(LivePreference.KEY_LIVE_GRADE_ID, grade);
    }

    public static void saveLastChangeGradeTime(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 16755, new Class[]{long.class}, void.class).isSupported)
            return;
        PreferenceUtils2.setLong(IndexPreference.KEY_LAST_CHANGE_GRADE_TIME, time);
    }

    /**
     * Reads the grade asset into gradeList, skipping excluded ids, and collects each grade's
     * courses by id. On an IOException or JSONException, the stack trace is printed and the grades
     * parsed so far remain.
     */
    public GradeCatalog(Context context) {
        final SparseArray<ArrayList<KeyValuePair<Integer, String>>> gradeCourses = new SparseArray<ArrayList<KeyValuePair<Integer, String>>>();
        // The final field has to be assigned before the patch check below can return early.
        this.primaryOnly = true;
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16744, new Class[]{Context.class}, void.class).isSupported)
            return;

        final boolean isInPromo = SelectGradeHelper.isInDateRange();

        try {
            // During the date range, a different asset is read.
            InputStream inputStream = context.getAssets().open(isInPromo ? "GradeAndClass2020.json" : "GradeAndClass.json");
            final byte[] buf = FileUtils.readBytes(inputStream);
            final JSONArray jsonArr = new JSONArray(new String(buf, Charset.forName("UTF-8")));
            for (int i = 0; i < jsonArr.length(); ++i) {
                final JSONObject gcObj = jsonArr.getJSONObject(i);
                final int gradeId = gcObj.getInt("id");
                // Excluded grades are skipped before their name or courses are read.
                if (isGradeExcluded(gradeId)) {
                    continue;
                }
                final String gradeName = gcObj.getString("name");

                this.gradeList.add(new KeyValuePair<Integer, String>(gradeId, gradeName));
                final JSONArray courseArr = gcObj.getJSONArray("Course");
                ArrayList<KeyValuePair<Integer, String>> courses = new ArrayList<KeyValuePair<Integer, String>>();
                for (int j = 0; j < courseArr.length(); ++j) {
                    final JSONObject courseObj = courseArr.getJSONObject(j);
                    final int courseId = courseObj.getInt("id");
                    final String courseName = courseObj.getString("name");
                    courses.add(new KeyValuePair<Integer, String>(courseId, courseName));
                }
                gradeCourses.put(gcObj.getInt("id"), courses);
            }
            // Grade 62 is always appended after the parsed grades, with a single course. If the
            // asset also lists 62, findGradeName returns the asset's entry because it comes first.
            if (!isGradeExcluded(62)) {
                gradeList.add(new KeyValuePair<Integer, String>(62, isInPromo ? "新大班" : "大班"));
                ArrayList<KeyValuePair<Integer, String>> courses = new ArrayList<KeyValuePair<Integer, String>>();
                courses.add(new KeyValuePair<Integer, String>(2, "数学"));
                gradeCourses.put(62, courses);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A logged-in user with a loaded User object supplies the city; otherwise the saved school
     * city id is used.
     */
    public static int getCityId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16773, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().getUser() != null && LoginManager.getInstance().getUser() != null) {
            return LoginManager.getInstance().getUser().cityInfo.cityId;
        }
        return PreferenceUtils2.getInt(LivePreference.KEY_USER_SCHOOL_CITY_ID);
    }

    /**
     * A logged-in user's own eduSystem is returned as is, even if empty. Otherwise the saved
     * preference is used, and "63-edu-system" is returned when nothing is saved.
     */
    public static String getEduSystem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16762, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().getUser() != null) {
            return LoginManager.getInstance().getUser().eduSystem;
        }
        String eduPreference = PreferenceUtils2.getString(LivePreference.KEY_USER_EDUCATIONAL_SYSTEM);
        return TextUtils.isEmpty(eduPreference) ? "63-edu-system" : eduPreference;
    }

    /**
     * Uses the logged-in user's enrollmentYear when available. Otherwise it derives the year from
     * the current grade and saves it to preferences.
     */
    public static int getEnrollmentYear() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16757, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (LoginManager.getInstance().isLoggedIn()) {
            User user = LoginManager.getInstance().getUser();
            if (user != null) {
                return user.enrollmentYear;
            }
        }
        int currentGrade = GradeHelper.getCurrentGrade();

        int currentTime;
        PatchProxyResult gradeResult = PatchProxy.proxy(new Object[]{new Integer(currentGrade)}, null, changeQuickRedirect, true, 16759, new Class[]{int.class}, int.class);
        if (gradeResult.isSupported) {
            currentTime = (Integer) gradeResult.result;
        } else {
            // A current grade of 0 or 255 is treated as 16, which gives 6 years below.
            int gradeAge = (currentGrade == 0 || currentGrade == 255) ? 16 : currentGrade;
            // Number of school years since enrollment for the current grade
            byte b = 0;
            // Maps the grade to the number of school years since enrollment: 62 and 11 give 1, 12
            // to 16 give 2 to 6, 2 to 7 give 7 to 12, and any other id gives 0.
            switch (gradeAge) {
                default:
                    b = 0;
                    break;
                case 62:
                case 11:
                    b = 1;
                    break;
                case 12:
                    b = 2;
                    break;
                case 13:
                    b = 3;
                    break;
                case 14:
                    b = 4;
                    break;
                case 15:
                    b = 5;
                    break;
                case 16:
                    b = 6;
                    break;
                case 2:
                    b = 7;
                    break;
                case 3:
                    b = 8;
                    break;
                case 4:
                    b = 9;
                    break;
                case 5:
                    b = 10;
                    break;
                case 6:
                    b = 11;
                    break;
                case 7:
                    b = 12;
                    break;
            }
            // Seconds-based timestamp that decides whether the current year's grade change has
            // happened yet.
            long enrollmentTime = PreferenceUtils2.getLong(LivePreference.KEY_T_TIMESTAMP);
            boolean codition;
            PatchProxyResult timeResult = PatchProxy.proxy(new Object[]{new Long(enrollmentTime)}, null, changeQuickRedirect, true, 16760, new Class[]{long.class}, boolean.class);
            if (timeResult.isSupported) {
                codition = ((Boolean) timeResult.result).booleanValue();
            } else {
                codition = TimeUtils.getCurrentTime() / 1000L < enrollmentTime;
            }

            // For example, grade 13 gives b = 3. If the current time in seconds is still before
            // the stored timestamp, the result is currentYear - 3; otherwise it is currentYear -
            // 2.
            currentTime = codition ? DateUtils2.currentYear() - b : DateUtils2.currentYear() - b + 1;
        }

        // Zero and 1970 are returned but never persisted.
        if (!PatchProxy.proxy(new Object[]{new Integer(currentTime)}, null, changeQuickRedirect, true, 16758, new Class[]{int.class}, void.class).isSupported && currentTime != 0 && currentTime != 1970) {
            PreferenceUtils2.setInt(LivePreference.KEY_USER_ENROLLMENT_YEAR, currentTime);
        }
        return currentTime;
    }

    /**
     * Returns true for ids the catalog must skip. With primaryOnly true, that is only id 1.
     */
    public final boolean isGradeExcluded(int gradeId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gradeId)}, this, changeQuickRedirect, false, 16743, new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return (!this.primaryOnly && (gradeId >= 11 && gradeId <= 16 || isKindergartenGrade(gradeId)))
                || (this.primaryOnly && gradeId == 1);
    }

    /**
     * Linear search that returns the first pair with a matching key, or null when none matches or
     * the list is empty.
     */
    public final String findGradeName(int gradeId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gradeId)}, this, changeQuickRedirect, false, 16740, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Iterator<KeyValuePair<Integer, String>> iter = gradeList.iterator();
        while (iter.hasNext()) {
            KeyValuePair<Integer, String> pair = iter.next();
            if (pair.key.intValue() == gradeId) {
                return pair.value;
            }
        }
        return null;
    }
}
