/*
 * Reads and writes feature switches stored as booleans. A name is first normalised by stripPrefix;
 * switchMap then decides whether its value lives under a typed preference key via PreferenceHelper
 * or in the SwitchPreference file, keyed by the tag itself. applySwitch writes to the typed
 * preference and putSwitch writes to the file, and both treat only status 1 as on. Every static
 * method first offers the call to PatchProxy and returns the patch's result when it is supported.
 */
package com.baidu.homework.activity.index;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.base.KousuanPreference;

import java.io.Serializable;

/**
 * <p/>
 * 开关逻辑处理类
 */
public final class SwitchProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 开关名到对应偏好项的映射
     */
    public static final ArrayMap<String, Enum> switchMap = new ArrayMap<String, Enum>() {
        {
            // isSwitchOn looks names up here after stripPrefix, so keys carry no knowledge_ or
            // learning_ prefix. Lookup is case-sensitive, so "Mytab_dhm" and "mytab_dhm" are
            // different names.
            put("appComment", CommonPreference.KEY_APP_COMMENT_SMALL_FLOW_SWITCH);
            put("ZYPappComment", CommonPreference.KEY_APP_COMMENT_SMALL_FLOW_WHOLE_HIT_SWITCH);
            put("PGappComment", CommonPreference.KEY_APP_COMMENT_SMALL_FLOW_CORRECT_HIT_SWITCH);
            put("newAppComment", CommonPreference.KEY_NEW_APP_COMMENT_SMALL_FLOW_SWITCH);
            put("zybIntroduceSwitch", CommonPreference.KEY_ZYB_INTRODUCE_SWITCH);
            put("zuowenPGCname", CommonPreference.KEY_ZUOWEN_PGC_NAME);
            put("Dleteuid", CommonPreference.KEY_ACOUNT_LOGOUT);
            put("bookEntryshow", CommonPreference.KEY_MY_BOOK_ENTRY_SHOW);
            put("bookEntrylink", CommonPreference.KEY_MY_BOOK_LINK_SWITCH);
            put("CompQieHuan", CommonPreference.KEY_COMPOSITION_SPING_SWITCH);
            put("voiceSearchMaterialUpload", CommonPreference.KEY_UPLOAD_VOICE_SEARCH);
            put("Mytab_dhm", CommonPreference.KEY_MYTAB_DHM);
            put("syronixTranslationAPI", CommonPreference.KEY_WORD_TRANSLATE_SWITCH);
            put("Oral_correction", CommonPreference.KEY_ORAL_CORRECTION);
            put("pigai_fenxiang", CommonPreference.KEY_PIGAI_FENXIANG);
            put("Mytab_newmall", CommonPreference.KEY_MYTAB_NEWMALL);
            put("Mytab_HBB", CommonPreference.KEY_MYTAB_HBB);
            put("Mytab_HDZX", CommonPreference.KEY_MYTAB_HDZX);
            put("ReadWorld_profileEnter", CommonPreference.KEY_MYTAB_CARTOONBOOK);
            put("Launch_LoadClass", CommonPreference.KEY_LAUNCH_LOAD_CLASS_SWITCH);
            put("Community_QA", CommonPreference.KEY_COMMUNITY_QA_SWITCH);
            put("Alipay_Xiaobao_Entrance", CommonPreference.KEY_ALIPAY_XIAOBAO_ENTRANCE_SWITCH);
            put("VIPask_publish", CommonPreference.KEY_VIP_QUESTION_PUBLISH_SWITCH);
            put("homeworkqa2.0", CommonPreference.KEY_QB_ANSWER_SWITCH);
            put("New_signin", CommonPreference.KEY_SIGN_IN_SWITCH);
            put("kousuanAppMarketing", CommonPreference.KEY_KOUSUAN_APP_MARKETING);
            put("wechatMiniprogram", CommonPreference.KEY_WECHAT_MINIPROGRAM);
            put("cameraWebViewCache", CommonPreference.KEY_CAMERAWEBVIEWCACHE);
            put("fe_setting", CommonPreference.KEY_FE_SETTING);
            put("Fulfillschool_guide", CommonPreference.KEY_HOMEPAGE_FILL_SCHOOL_GUIDE);
            put("Unregistered_guide", CommonPreference.KEY_HOMEPAGE_UNREGISTERED_GUIDE);
            put("SearchguideCover", CommonPreference.KEY_HOMEPAGE_SEARCH_GUIDE_COVER);
            put("wujieguofankuitest", CommonPreference.KEY_N_FEEDBACK_TITLE_SWITCH);
            put("newgiftregister", CommonPreference.KEY_NEW_USER_GIFT_SWITCH);
            put("zhifou_guide", CommonPreference.KEY_ZHIFOU_GUIDE);
            put("RLogEnabled", CommonPreference.KEY_RLOG_ENABLED);
            put("CronetHttpEnabled", CommonPreference.KEY_CRONET_HTTP_ENABLED);
            put("CronetWebSocketEnabled", CommonPreference.KEY_CRONET_WEBSOCKET_ENABLED);
            put("feLoadUseFePageInit", CommonPreference.KEY_FE_LOAD_USE_FE_PAGE_INIT);
            put("feLoadUseFePageSearchInit", CommonPreference.KEY_FE_LOAD_USE_FE_PAGE_SEARCH_INIT);
            put("newuserinwholepage", CommonPreference.KEY_NEW_USER_IN_WHOLE_PAGE);
            put("useWebViewPagerSearchCache", CommonPreference.KEY_USE_WEB_VIEW_PAGER_SEARCH_CACHE);
            put("useWebViewPagerCorrectCache", CommonPreference.KEY_USE_WEB_VIEW_PAGER_CORRECT_CACHE);
            put("backToOld", CommonPreference.KEY_HOMEPAGE_BACKTOOLD);
            put("Flashlightposition", CommonPreference.KEY_FLASH_LIGHT_POSITION);
            put("supportOtherImageType", CommonPreference.KEY_SUPPORT_OTHER_IMAGE_TYPE);
            put("zyb_chinese_printing", KousuanPreference.KOU_SUAN_PRINTER_CHINESE_SWITCH);
            put("parentPinYin", KousuanPreference.KEY_KS_PRACTICE_CHINESE_XUEPINYIN);
            put("withOutFenvivo", KousuanPreference.KEY_KS_HOME_PAGE_TOP_SINGLE);
            put("online_study_room_entrance", CommonPreference.KEY_SELF_STUDY_ROOM);
        }
    };
    /**
     * stripPrefix checks these in order and removes the first one that a flag starts with.
     */
    public static final String[] prefixes = {"knowledge_", "learning_"};

    /**
     * 去掉开关名中已知的前缀
     */
    public static String stripPrefix(String flag) {
        // A patch that returns its own result replaces the stripping entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{flag}, null, changeQuickRedirect, true, 3425, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Stripping is skipped for null or empty flags and when the app name is "homework"; in
        // those cases the input is returned as is.
        if (!TextUtils.isEmpty(flag) && !"homework".equals(AppContext.getAppName())) {
            for (final String prefix : prefixes) {
                if (flag.startsWith(prefix)) {
                    // replace removes every occurrence of the prefix, not only the leading one, so
                    // "learning_xlearning_y" becomes "xy". Only the first matching prefix is
                    // removed, so "learning_knowledge_a" yields "knowledge_a".
                    return flag.replace(prefix, "");
                }
            }
        }
        return flag;
    }

    /**
     * 根据开关字串获取开关状态
     */
    public static boolean isSwitchOn(String switchTag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{switchTag}, null, changeQuickRedirect, true, 3426, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The stripped name is used only for the switchMap lookup.
        final String key = stripPrefix(switchTag);
        // A mapped name reads its typed preference, whatever the SwitchPreference file holds. For
        // example, outside the "homework" app, "knowledge_appComment" strips to "appComment" and
        // reads KEY_APP_COMMENT_SMALL_FLOW_SWITCH.
        if (switchMap.get(key) != null) {
            return PreferenceHelper.getBoolean(switchMap.get(key));
        }
        // Unmapped names fall back to the SwitchPreference file and are looked up by the original,
        // unstripped tag.
        final SharedPreferences preference = PreferenceHelper.getOutPreferences("SwitchPreference");
        // containsKey makes an absent tag return false. getBoolean throws ClassCastException if a
        // non-boolean value is stored under that key.
        if (preference.getAll().containsKey(switchTag)) {
            return preference.getBoolean(switchTag, false);
        }
        return false;
    }

    /**
     * Serializable holder with a flag name defaulting to an empty string and two int fields
     * defaulting to 0.
     */
    public static class SwitchInfo implements Serializable {

        public String flag = "";

        public int sw = 0;

        public int fSync = 0;
    }

    /**
     * 将开关状态写入对应的偏好项
     */
    public static void applySwitch(Enum name, int status, String switchTag) {
        if (PatchProxy.proxy(new Object[]{switchTag, name, new Integer(status)}, null, changeQuickRedirect, true, 3435, new Class[]{String.class, Enum.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only status 1 turns the switch on; values such as 0, 2 or -1 all store false.
        PreferenceHelper.setBoolean(name, status == 1);
    }

    public static void putSwitch(SharedPreferences preference, int status, String switchTag) {
        if (PatchProxy.proxy(new Object[]{preference, switchTag, new Integer(status)}, null, changeQuickRedirect, true, 3434, new Class[]{SharedPreferences.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null preference falls back to the same SwitchPreference file that isSwitchOn reads.
        if (preference == null) {
            preference = PreferenceHelper.getOutPreferences("SwitchPreference");
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously;
        // status 1 stores true and any other value stores false.
        preference.edit().putBoolean(switchTag, status == 1).apply();
    }
}
