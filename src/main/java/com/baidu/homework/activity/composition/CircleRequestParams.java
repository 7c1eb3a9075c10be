/*
 * Static helpers that turn the signed-in user's grade id into category numbers. They also map
 * content type codes to icon, color and text resources, label strings, and visibility or highlight
 * flags. The grade methods read LoginManager's login state and user on every call, so their
 * results follow whoever is signed in, and they fall back to a default when no user or grade is
 * present. Most methods first ask the Robust patch proxy and return its result when a patch
 * handles the call. The last method turns a title bar tag into a statistics event.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.grade.GradeIdHelper;
import stats.LoginManager;
import app.stat2.StatisticsLogger;
import app.usergrade.GradeCatalog;

public final class CircleRequestParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns 2 for grade ids 2 through 7 and 1 otherwise, including when nobody is signed in, the
     * user is null or the grade is 0. For example, gradeId 9 gives 1, and gradeId 6 gives 2 unless
     * GradeCatalog treats it as kindergarten.
     */
    public static int getGradeCategory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(1)}, null, changeQuickRedirect, true, 1029, new Class[]{Integer.TYPE}, Integer.TYPE);
        // When a patch handles the call, its boxed Integer is returned instead of the logic below.
        if (result.isSupported) {
            return (Integer) result.result;
        }
        boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();
        User user = LoginManager.getInstance().getUser();
        if (isLoggedIn && user != null) {
            int gradeId = user.gradeId;
            if (gradeId != 0) {
                // This test runs first, so any id GradeCatalog treats as kindergarten yields 1
                // even if it also lies in 2 to 7.
                if ((gradeId >= 11 && gradeId <= 16) || GradeCatalog.isKindergartenGrade(gradeId)) {
                    return 1;
                }
                // The two ranges together cover ids 2 through 7; getGradeSubCategory splits them
                // into separate results.
                if ((gradeId >= 2 && gradeId <= 4) || (gradeId >= 5 && gradeId <= 7)) {
                    return 2;
                }
            }
        }
        return 1;
    }

    /**
     * Makes the same decision as getGradeCategory but splits 2 to 4 (returns 2) from 5 to 7
     * (returns 3). For example, gradeId 3 gives 2, gradeId 5 gives 3, and a signed-out user or
     * grade 0 gives 1.
     */
    public static int getGradeSubCategory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(1)}, null, changeQuickRedirect, true, 1028, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();
        User user = LoginManager.getInstance().getUser();
        if (isLoggedIn && user != null) {
            int gradeId = user.gradeId;
            if (gradeId != 0) {
                if ((gradeId >= 11 && gradeId <= 16) || GradeCatalog.isKindergartenGrade(gradeId)) {
                    return 1;
                }
                if (gradeId >= 2 && gradeId <= 4) {
                    return 2;
                }
                if (gradeId >= 5 && gradeId <= 7) {
                    return 3;
                }
            }
        }
        return 1;
    }

    /**
     * Maps a type code to a resource id. Codes 1, 2, 3, 6, 7 and 8 have their own id, and every
     * other code, including 4 and 5, shares code 1's. Unlike its neighbours it has no patch hook.
     */
    public static int getTypeIcon(int i) {
        switch (i) {
            case 1:
                return 2131231733;
            case 2:
                return 2131231739;
            case 3:
                return 2131231753;
            case 6:
                return 2131231726;
            case 7:
                return 2131231728;
            case 8:
                return 2131231747;
            default:
                return 2131231733;
        }
    }

    /**
     * Resolves a color for a type code from the context's resources, using the same code set as
     * getTypeIcon; unknown codes get the code-1 color.
     */
    public static int getTypeColor(Context context, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, 1026, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The code-1 color is read up front as the default, so a matched case costs one extra
        // resource lookup.
        int color = context.getResources().getColor(2131099960);
        switch (i) {
            case 1:
                return context.getResources().getColor(2131099960);
            case 2:
                return context.getResources().getColor(2131099963);
            case 3:
                return context.getResources().getColor(2131099966);
            case 6:
                return context.getResources().getColor(2131099953);
            case 7:
                return context.getResources().getColor(2131099954);
            case 8:
                return context.getResources().getColor(2131099964);
            default:
                return color;
        }
    }

    /**
     * Returns the label for a type code: codes 1, 2, 3, 5, 6 and 7 each have a string, and any
     * other code, such as 8, gets the code-1 string. This code set differs from getTypeIcon and
     * getTypeColor, which cover 8 but not 5.
     */
    public static String getTypeText(Context context, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, 1025, new Class[]{Context.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String string = context.getResources().getString(2131821123);
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 5) {
                        if (i != 6) {
                            return i != 7 ? string : context.getResources().getString(2131821124);
                        }
                        return context.getResources().getString(2131821116);
                    }
                    return context.getResources().getString(2131821138);
                }
                return context.getResources().getString(2131821134);
            }
            return context.getResources().getString(2131821126);
        }
        return context.getResources().getString(2131821123);
    }

    /**
     * Like getGradeSubCategory, but it has no kindergarten check and returns 0 when no grade
     * applies. Ids 11 to 16 give 1, 2 to 4 give 2, and 5 to 7 give 3. For example, gradeId 9 gives
     * 0 here but 1 from getGradeSubCategory.
     */
    public static int getGradeTypeOrZero() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1030, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();
        User user = LoginManager.getInstance().getUser();
        if (isLoggedIn && user != null && user.gradeId != 0) {
            int i = user.gradeId;
            if (i < 11 || i > 16) {
                if (i < 2 || i > 4) {
                    return (i < 5 || i > 7) ? 0 : 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Reads the stored boolean under KEY_ZUOWEN_PGC_NAME through PreferenceHelper, unless a patch
     * supplies the value.
     */
    public static boolean isZuowenPgcEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1033, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PreferenceHelper.getBoolean(CommonPreference.KEY_ZUOWEN_PGC_NAME);
    }

    /**
     * Returns a fixed Chinese label for codes 1, 2 and 3 and an empty string for every other code,
     * with no resources or patch hook involved.
     */
    public static String getType(int i) {
        if (i == 1) {
            return "干货";
        }
        if (i != 2) {
            return i != 3 ? "" : "视频";
        }
        return "点评";
    }

    /**
     * Every code except 0 and 4 counts as visible, including negative and unknown codes.
     */
    public static boolean isVisibleType(int i) {
        return (i == 0 || i == 4) ? false : true;
    }

    /**
     * Only codes 2 and 4 count, so code 4 is highlighted even though isVisibleType reports it
     * hidden.
     */
    public static boolean isHighlightType(int i) {
        return i == 2 || i == 4;
    }

    /**
     * str picks the category key from three known tag names, and str2 is sent unchanged as the
     * label, together with the current grade id.
     */
    public static void reportTitleBarTagClick(String str, String str2) {
        // Stays empty when str matches none of the three names, and the event is still logged with
        // an empty category.
        String str3 = "";
        if (!PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 1031, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (TextUtils.equals(str, "满分作文")) {
                str3 = "perfectComp";
            }
            if (TextUtils.equals(str, "单元作文")) {
                str3 = "unitComp";
            }
            if (TextUtils.equals(str, "热门素材")) {
                str3 = "hotMaterial";
            }
            // The grade value comes from GradeIdHelper.appendGradeId applied to an empty prefix
            // and a fresh builder.
            StatisticsLogger.logEvent("CHE_COMPOSITION_TITLEBAR_TAG_CLICK", "category", str3, "label", str2, "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
        }
    }
}
