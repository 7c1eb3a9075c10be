/*
 * Holds a static table of grade names grouped by school stage and works out the current user's
 * grade id. getGrade first lets a PatchProxy patch answer. Otherwise a logged-in user with user
 * info gets the paper-list grade when it is set, and every other case falls back to the GRADE_ID
 * preference. Grade ids follow the table: 0 for all grades, 11–16 for primary, 2–4 for junior and
 * 5–7 for senior high.
 */
package app.grade2;

import com.baidu.homework.activity.search.scancode.utils.ScanCodePreference;
import com.baidu.homework.common.net.model.v1.UserCommonInfo;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stats.LoginManager;

public final class GradeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Outer keys keep insertion order, so stages iterate as all, primary, junior, senior, and each
     * inner map keeps its grades in ascending id order.
     */
    public static final LinkedHashMap<String, Map<Integer, String>> gradeNames = new LinkedHashMap<>();

    static {
        // Declared as HashMap but built as LinkedHashMap, which is what keeps the insertion order.
        HashMap<Integer, String> hashMap = new LinkedHashMap<>();
        hashMap.put(0, "全部年级");

        HashMap<Integer, String> hashMap2 = new LinkedHashMap<>();
        hashMap2.put(11, "一年级");
        hashMap2.put(12, "二年级");
        hashMap2.put(13, "三年级");
        hashMap2.put(14, "四年级");
        hashMap2.put(15, "五年级");
        hashMap2.put(16, "六年级");

        HashMap<Integer, String> hashMap3 = new LinkedHashMap<>();
        hashMap3.put(2, "初一");
        hashMap3.put(3, "初二");
        hashMap3.put(4, "初三");

        HashMap<Integer, String> hashMap4 = new LinkedHashMap<>();
        hashMap4.put(5, "高一");
        hashMap4.put(6, "高二");
        hashMap4.put(7, "高三");

        gradeNames.put("全部", hashMap);
        gradeNames.put("小学", hashMap2);
        gradeNames.put("初中", hashMap3);
        gradeNames.put("高中", hashMap4);
    }

    public static int getGrade() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9349, new Class[0], int.class);
        // When a patch claims this method, its result replaces the whole body.
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            LoginManager loginManager = LoginManager.getInstance();
            // Lets a patch on LoginManager supply the user info; otherwise it is built from
            // getUser(), and only whether it ends up null matters below.
            PatchProxyResult infoProxy = PatchProxy.proxy(new Object[0], loginManager, LoginManager.changeQuickRedirect, false, 16921, new Class[0], UserCommonInfo.class);
            UserCommonInfo hybridUserInfo;
            if (infoProxy.isSupported) {
                hybridUserInfo = (UserCommonInfo) infoProxy.result;
            } else {
                User user = loginManager.getUser();
                if (user != null) {
                    hybridUserInfo = new UserCommonInfo();
                    hybridUserInfo.avatar = user.avatar;
                } else {
                    hybridUserInfo = null;
                }
            }
            // Logged-in users use the paper list grade unless it is unset or 255
            if (hybridUserInfo != null && com.baidu.homework.activity.papers.paper_list.GradeHelper.getCurrentGrade() > 0
                    && com.baidu.homework.activity.papers.paper_list.GradeHelper.getCurrentGrade() != 255) {
                return com.baidu.homework.activity.papers.paper_list.GradeHelper.getCurrentGrade();
            }
        }
        // Example: a logged-in user whose paper-list grade is 0 or 255, or any logged-out user,
        // gets the stored GRADE_ID instead.
        return PreferenceUtils2.getInt(ScanCodePreference.GRADE_ID);
    }
}
