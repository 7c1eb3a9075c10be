/*
 * Static helpers for the composition screens. They turn a quality flag into a label's text,
 * background shape and text color, and map the logged-in user's grade id to a stage number. They
 * also log analytics events through StatsManager. Most methods first offer the call to PatchProxy
 * and return its result when the redirect reports it handled. The stage lookups read
 * LoginManager's current user on every call, so their answers follow login and grade changes.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.grade.GradeManager;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

public class CompositionUtils {
    /**
     * Shared by every hooked static method here; those calls pass a null target and true for a
     * static method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportTitleBarClick(String tab, String name) {
        String tab2 = "";
        if (!PatchProxy.proxy(new Object[]{tab, name}, null, changeQuickRedirect, true, 1103, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // TextUtils.equals accepts null, so a null or unknown tab leaves tab2 empty and the
            // event still fires with a blank category.
            if (TextUtils.equals(tab, "满分作文")) {
                tab2 = "perfectComp";
            } else if (TextUtils.equals(tab, "单元作文")) {
                tab2 = "unitComp";
            } else if (TextUtils.equals(tab, "热门素材")) {
                tab2 = "hotMaterial";
            }
            StatsManager.logParamsEvent("CHE_COMPOSITION_TITLEBAR_TAG_CLICK", new String[]{"category", tab2, "label", name, "grade", GradeUtils.resolveGrade() + ""});
        }
    }

    public static void reportSearchFilter(int grade, String tag) {
        if (!PatchProxy.proxy(new Object[]{new Integer(grade), tag}, null, changeQuickRedirect, true, 1104, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            // The from value is GradeMapper.toStage(grade), so only grades 11, 13 and 16 log a
            // nonzero value; grade 13, for example, logs 3.
            StatsManager.logParamsEvent("COMP_SEARCH_RESULT_FILTER_USE", new String[]{"uid", LoginManager.getInstance().getUid() + "", "label", tag, "from", GradeMapper.toStage(grade) + ""});
        }
    }

    public static String getLabelText(Context context, int qualityFlag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(qualityFlag)}, null, changeQuickRedirect, true, 1097, new Class[]{Context.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Starting from the excellent label means flags with no case, such as 0, 4 or anything
        // above 8, still get that text. Flag 8 uses a literal string rather than a resource.
        String desc = context.getResources().getString(R.string.composition_excellent_label);
        switch (qualityFlag) {
            case 1:
                desc = context.getResources().getString(R.string.composition_excellent_label);
                break;
            case 2:
                desc = context.getResources().getString(R.string.composition_hot_label);
                break;
            case 3:
                desc = context.getResources().getString(R.string.composition_recommend_label);
                break;
            case 5:
                desc = context.getResources().getString(R.string.composition_sample_label);
                break;
            case 6:
                desc = context.getResources().getString(R.string.composition_circle_label);
                break;
            case 7:
                desc = context.getResources().getString(R.string.composition_game_label);
                break;
            case 8:
                desc = "直播课";
                break;
        }
        return desc;
    }

    /**
     * Only flags 0 and 4 mean no label. Every other value, including negative or unknown ones,
     * counts as labelled, which is what CompositionHotAdapter checks before showing the label
     * view.
     */
    public static boolean isValidType(int qualityFlag) {
        if (qualityFlag == 0 || qualityFlag == 4) {
            return false;
        }
        return true;
    }

    /**
     * Flag 4 counts as hot even though isValidType rejects it for labelling.
     */
    public static boolean isHotType(int qualityFlag) {
        if (qualityFlag == 2 || qualityFlag == 4) {
            return true;
        }
        return false;
    }

    public static boolean isRecommendType(int qualityFlag) {
        if (qualityFlag == 3) {
            return true;
        }
        return false;
    }

    public static int getLabelDrawable(int qualityFlag) {
        // Unlike getLabelText and getLabelColor, this method has no PatchProxy hook. Flag 5 has no
        // case, so a sample label gets the excellent shape while getLabelText gives it its own
        // text.
        int resource = R.drawable.composition_excellent_shape;
        switch (qualityFlag) {
            case 1:
                resource = R.drawable.composition_excellent_shape;
                break;
            case 2:
                resource = R.drawable.composition_hot_shape;
                break;
            case 3:
                resource = R.drawable.composition_recommend_shape;
                break;
            case 6:
                resource = R.drawable.composition_circle_shape;
                break;
            case 7:
                resource = R.drawable.composition_contest_shape;
                break;
            case 8:
                resource = R.drawable.composition_lesson_shape;
                break;
        }
        return resource;
    }

    public static int getLabelColor(Context context, int qualityFlag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(qualityFlag)}, null, changeQuickRedirect, true, 1098, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The excellent color covers flag 5 and every unmatched flag, using the same cases as
        // getLabelDrawable.
        int resource = context.getResources().getColor(R.color.composition_excellent_text_color);
        switch (qualityFlag) {
            case 1:
                resource = context.getResources().getColor(R.color.composition_excellent_text_color);
                break;
            case 2:
                resource = context.getResources().getColor(R.color.composition_hot_text_color);
                break;
            case 3:
                resource = context.getResources().getColor(R.color.composition_recommend_text_color);
                break;
            case 6:
                resource = context.getResources().getColor(R.color.composition_circle_text_color);
                break;
            case 7:
                resource = context.getResources().getColor(R.color.composition_contest_text_color);
                break;
            case 8:
                resource = context.getResources().getColor(R.color.composition_lesson_color);
                break;
        }
        return resource;
    }

    public static int getDefaultStage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1099, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Passes 2 as the fallback, so a logged-out user or an unmapped grade gives stage 2.
        return resolveStage(2);
    }

    public static int resolveStage(int defaultStage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(defaultStage)}, null, changeQuickRedirect, true, 1100, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        boolean isLogin = LoginManager.getInstance().isLoggedIn();
        User user = LoginManager.getInstance().getUser();
        // Only a logged-in user with a nonzero gradeId is mapped; in every other case defaultStage
        // comes back unchanged.
        if (!(!isLogin || user == null || user.gradeId == 0)) {
            int grade = user.gradeId;
            // Grades 11 to 16 and preschool grades give 1, grades 2 to 4 give 2, grades 5 to 7
            // give 3, and anything else gives defaultStage. For example, gradeId 6 returns 3 and
            // gradeId 3 returns 2.
            if ((grade < 11 || grade > 16) && !GradeManager.isPreschoolGrade(grade)) {
                if (grade >= 2 && grade <= 4) {
                    return 2;
                }
                if (grade < 5 || grade > 7) {
                    return defaultStage;
                }
                return 3;
            }
            return 1;
        }
        return defaultStage;
    }

    public static int resolveStageCompact(int defaultStage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(defaultStage)}, null, changeQuickRedirect, true, 1101, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        boolean isLogin = LoginManager.getInstance().isLoggedIn();
        User user = LoginManager.getInstance().getUser();
        if (!(!isLogin || user == null || user.gradeId == 0)) {
            int grade = user.gradeId;
            if ((grade < 11 || grade > 16) && !GradeManager.isPreschoolGrade(grade)) {
                // Same grouping as resolveStage except that grades 2 to 7 all collapse to 2;
                // gradeId 6 gives 2 here but 3 from resolveStage.
                if ((grade < 2 || grade > 4) && (grade < 5 || grade > 7)) {
                    return defaultStage;
                }
                return 2;
            }
            return 1;
        }
        return defaultStage;
    }

    public static int getCurrentStage() {
        int stage = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1102, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        boolean isLogin = LoginManager.getInstance().isLoggedIn();
        User user = LoginManager.getInstance().getUser();
        // Same ranges as resolveStage, but without the preschool check and with 0 in place of a
        // caller default, so a logged-out user or an unmapped grade yields 0.
        if (isLogin && user != null && user.gradeId != 0) {
            int grade = user.gradeId;
            if (grade >= 11 && grade <= 16) {
                stage = 1;
            } else if (grade >= 2 && grade <= 4) {
                stage = 2;
            } else if (grade >= 5 && grade <= 7) {
                stage = 3;
            }
        }
        return stage;
    }

    public static boolean isZuowenPgcEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1105, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The preference is read on every call; nothing is cached here.
        return PreferenceUtils2.getBoolean(CommonPreference.KEY_ZUOWEN_PGC_NAME);
    }

    public static String getType(int source) {
        String txt = "";
        // Sources 1, 2 and 3 each map to a fixed label; any other value returns the empty string,
        // never null.
        if (source == 1) {
            txt = "干货";
        } else if (source == 2) {
            txt = "点评";
        } else if (source == 3) {
            txt = "视频";
        }
        return txt;
    }

    /**
     * The filter condition last reset for each list title.
     */
    static final java.util.Map<String, String> cachedConditions = new java.util.HashMap<>();

    public static void cacheCondition(String title, String condition) {
        // HashMap put, so a later call for the same title replaces the earlier condition; a null
        // title or condition is accepted.
        cachedConditions.put(title, condition);
    }
}
