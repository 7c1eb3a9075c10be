/*
 * Stores remote feature switches on the device and reads them back as booleans. A server list of
 * switch items is turned into SwitchConfig objects and passed to applySwitches. There, flags whose
 * stripped name is in enumKeyMap are written through PreferenceUtils2 against a preference enum,
 * and any other flag is written as received into the "SwitchPreference" store. Switches missing
 * from a non-null list are then set to false or restored to their enum default, so each call
 * treats the list as the complete current set. getSwitch follows the same routing to read a value
 * and returns false for names it cannot find.
 */
package com.baidu.homework.activity.index;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.model.v1.AppConfigDelay;
import com.baidu.homework.common.net.model.v1.Napi_stat_sw;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.base.KousuanPreference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SwitchManager {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the proxy reports isSupported, the
     * method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One switch as handed to applySwitches: flag is the switch name, possibly prefixed, and sync
     * is compared against 1, so any other value is handled as not synced; see putSwitch for how sw
     * values other than 0 and 1 end up.
     */
    public static class SwitchConfig implements Serializable {
        public String flag = "";
        public int sw = 0; // 0: 关闭，1：打开
        public int sync = 0; // 0: 不同步，1：同步
    }

    // 开关名可能带有的前缀，查找时会去掉
    public static String[] prefixes = new String[] {"knowledge_", "learning_"};

    /**
     * Server flag names, without prefix, whose values live in typed preferences instead of the
     * generic store. Lookups here always use the stripped name, so outside the "homework" app
     * "knowledge_appComment" and "appComment" reach the same enum. applySwitches works on a copy,
     * so this static map is not changed at runtime.
     */
    private static ArrayMap<String, Enum> enumKeyMap = new ArrayMap<String, Enum>() {
        {
            // KEY_APP_COMMENT_SMALL_FLOW_SWITCH
            put("appComment", CommonPreference.KEY_APP_COMMENT_SMALL_FLOW_SWITCH);
            // KEY_APP_COMMENT_SMALL_FLOW_WHOLE_HIT_SWITCH
            put("ZYPappComment", CommonPreference.KEY_APP_COMMENT_SMALL_FLOW_WHOLE_HIT_SWITCH);
            // KEY_APP_COMMENT_SMALL_FLOW_CORRECT_HIT_SWITCH
            put("PGappComment", CommonPreference.KEY_APP_COMMENT_SMALL_FLOW_CORRECT_HIT_SWITCH);
            // KEY_NEW_APP_COMMENT_SMALL_FLOW_SWITCH
            put("newAppComment", CommonPreference.KEY_NEW_APP_COMMENT_SMALL_FLOW_SWITCH);
            // KEY_ZYB_INTRODUCE_SWITCH
            put("zybIntroduceSwitch", CommonPreference.KEY_ZYB_INTRODUCE_SWITCH);
            // KEY_ZUOWEN_PGC_NAME
            put("zuowenPGCname", CommonPreference.KEY_ZUOWEN_PGC_NAME);
            // KEY_ACOUNT_LOGOUT
            put("Dleteuid", CommonPreference.KEY_ACOUNT_LOGOUT);
            // KEY_MY_BOOK_ENTRY_SHOW
            put("bookEntryshow", CommonPreference.KEY_MY_BOOK_ENTRY_SHOW);
            // KEY_MY_BOOK_LINK_SWITCH
            put("bookEntrylink", CommonPreference.KEY_MY_BOOK_LINK_SWITCH);
            // KEY_COMPOSITION_SPING_SWITCH
            put("CompQieHuan", CommonPreference.KEY_COMPOSITION_SPING_SWITCH);
            // KEY_UPLOAD_VOICE_SEARCH
            put("voiceSearchMaterialUpload", CommonPreference.KEY_UPLOAD_VOICE_SEARCH);
            // KEY_MYTAB_DHM
            put("Mytab_dhm", CommonPreference.KEY_MYTAB_DHM);
            // KEY_WORD_TRANSLATE_SWITCH
            put("syronixTranslationAPI", CommonPreference.KEY_WORD_TRANSLATE_SWITCH);
            // KEY_ORAL_CORRECTION
            put("Oral_correction", CommonPreference.KEY_ORAL_CORRECTION);
            // KEY_PIGAI_FENXIANG
            put("pigai_fenxiang", CommonPreference.KEY_PIGAI_FENXIANG);
            // KEY_MYTAB_NEWMALL
            put("Mytab_newmall", CommonPreference.KEY_MYTAB_NEWMALL);
            // KEY_MYTAB_HBB
            put("Mytab_HBB", CommonPreference.KEY_MYTAB_HBB);
            // KEY_MYTAB_HDZX
            put("Mytab_HDZX", CommonPreference.KEY_MYTAB_HDZX);
            // KEY_MYTAB_CARTOONBOOK
            put("ReadWorld_profileEnter", CommonPreference.KEY_MYTAB_CARTOONBOOK);
            // KEY_LAUNCH_LOAD_CLASS_SWITCH
            put("Launch_LoadClass", CommonPreference.KEY_LAUNCH_LOAD_CLASS_SWITCH);
            // KEY_COMMUNITY_QA_SWITCH
            put("Community_QA", CommonPreference.KEY_COMMUNITY_QA_SWITCH);
            // KEY_ALIPAY_XIAOBAO_ENTRANCE_SWITCH
            put("Alipay_Xiaobao_Entrance", CommonPreference.KEY_ALIPAY_XIAOBAO_ENTRANCE_SWITCH);
            // KEY_VIP_QUESTION_PUBLISH_SWITCH
            put("VIPask_publish", CommonPreference.KEY_VIP_QUESTION_PUBLISH_SWITCH);
            // KEY_QB_ANSWER_SWITCH
            put("homeworkqa2.0", CommonPreference.KEY_QB_ANSWER_SWITCH);
            // KEY_SIGN_IN_SWITCH
            put("New_signin", CommonPreference.KEY_SIGN_IN_SWITCH);
            // KEY_KOUSUAN_APP_MARKETING
            put("kousuanAppMarketing", CommonPreference.KEY_KOUSUAN_APP_MARKETING);
            // KEY_WECHAT_MINIPROGRAM
            put("wechatMiniprogram", CommonPreference.KEY_WECHAT_MINIPROGRAM);
            // KEY_UBASDKINIT
            put("ubaSdkInit", CommonPreference.KEY_UBASDKINIT);
            // KEY_CAMERAWEBVIEWCACHE
            put("cameraWebViewCache", CommonPreference.KEY_CAMERAWEBVIEWCACHE);
            // KEY_FE_SETTING
            put("fe_setting", CommonPreference.KEY_FE_SETTING);
            // KEY_HOMEPAGE_FILL_SCHOOL_GUIDE
            put("Fulfillschool_guide", CommonPreference.KEY_HOMEPAGE_FILL_SCHOOL_GUIDE);
            // KEY_HOMEPAGE_UNREGISTERED_GUIDE
            put("Unregistered_guide", CommonPreference.KEY_HOMEPAGE_UNREGISTERED_GUIDE);
            // KEY_HOMEPAGE_SEARCH_GUIDE_COVER
            put("SearchguideCover", CommonPreference.KEY_HOMEPAGE_SEARCH_GUIDE_COVER);
            // KEY_N_FEEDBACK_TITLE_SWITCH
            put("wujieguofankuitest", CommonPreference.KEY_N_FEEDBACK_TITLE_SWITCH);
            // KEY_NEW_USER_GIFT_SWITCH
            put("newgiftregister", CommonPreference.KEY_NEW_USER_GIFT_SWITCH);
            // KEY_ZHIFOU_GUIDE
            put("zhifou_guide", CommonPreference.KEY_ZHIFOU_GUIDE);
            // KEY_FE_PIC_SEARCH_SHOW
            put("FEnewresultpage", CommonPreference.KEY_FE_PIC_SEARCH_SHOW);
            // KEY_APP_PERFORMANCE_NETWORK_MONITOR
            put("AppPerformanceNetworkMonitor", CommonPreference.KEY_APP_PERFORMANCE_NETWORK_MONITOR);
            // KEY_RLOG_ENABLED
            put("RLogEnabled", CommonPreference.KEY_RLOG_ENABLED);
            // KEY_CRONET_HTTP_ENABLED
            put("CronetHttpEnabled", CommonPreference.KEY_CRONET_HTTP_ENABLED);
            // KEY_CRONET_WEBSOCKET_ENABLED
            put("CronetWebSocketEnabled", CommonPreference.KEY_CRONET_WEBSOCKET_ENABLED);
            // KEY_FE_LOAD_USE_FE_PAGE_INIT
            put("feLoadUseFePageInit", CommonPreference.KEY_FE_LOAD_USE_FE_PAGE_INIT);
            // KEY_FE_LOAD_USE_FE_PAGE_SEARCH_INIT
            put("feLoadUseFePageSearchInit", CommonPreference.KEY_FE_LOAD_USE_FE_PAGE_SEARCH_INIT);
            // KEY_NEW_USER_IN_WHOLE_PAGE
            put("newuserinwholepage", CommonPreference.KEY_NEW_USER_IN_WHOLE_PAGE);
            // KEY_USE_WEB_VIEW_PAGER_SEARCH_CACHE
            put("useWebViewPagerSearchCache", CommonPreference.KEY_USE_WEB_VIEW_PAGER_SEARCH_CACHE);
            // KEY_USE_WEB_VIEW_PAGER_CORRECT_CACHE
            put("useWebViewPagerCorrectCache", CommonPreference.KEY_USE_WEB_VIEW_PAGER_CORRECT_CACHE);
            // KEY_HOMEPAGE_BACKTOOLD
            put("backToOld", CommonPreference.KEY_HOMEPAGE_BACKTOOLD);
            // KEY_FLASH_LIGHT_POSITION
            put("Flashlightposition", CommonPreference.KEY_FLASH_LIGHT_POSITION);
            // KEY_SUPPORT_OTHER_IMAGE_TYPE
            put("supportOtherImageType", CommonPreference.KEY_SUPPORT_OTHER_IMAGE_TYPE);
            // KEY_SHOW_CHINESE_TAB
            put("showChineseTab", CommonPreference.KEY_SHOW_CHINESE_TAB);
            // KOU_SUAN_PRINTER_CHINESE_SWITCH
            put("zyb_chinese_printing", KousuanPreference.KOU_SUAN_PRINTER_CHINESE_SWITCH);
            // KEY_KS_PRACTICE_CHINESE_XUEPINYIN
            put("parentPinYin", KousuanPreference.KEY_KS_PRACTICE_CHINESE_XUEPINYIN);
            // KEY_KS_HOME_PAGE_TOP_SINGLE
            put("withOutFenvivo", KousuanPreference.KEY_KS_HOME_PAGE_TOP_SINGLE);
            //KEY_SELF_STUDY_ROOM
            put("online_study_room_entrance", CommonPreference.KEY_SELF_STUDY_ROOM);
        }
    };

    public static String stripPrefix(String key) {

        // The arguments, the numeric id and the parameter and return types are handed to
        // PatchProxy; a supported result is returned in place of the method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 3858,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // An empty key, or any key when the app name is "homework", is returned unchanged.
        if (TextUtils.isEmpty(key) || "homework".equals(AppContextHolder.getAppId())) {
            return key;
        }
        // Prefixes are tried in array order and only the first one that matches is removed.
        for (String prefix : SwitchManager.prefixes) {
            if (key.startsWith(prefix)) {
                // replace removes every occurrence of the prefix, not just the leading one:
                // "knowledge_appComment" becomes "appComment", and "learning_a_learning_b" becomes
                // "a_b".
                return key.replace(prefix, "");
            }
        }
        return key;
    }

    /**
     * Reads a switch the same way applySwitches wrote it: enum-backed names through
     * PreferenceUtils2, all other names from the generic store.
     */
    public static boolean getSwitch(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 3859,
                new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        String strippedKey = stripPrefix(key);
        if (enumKeyMap.get(strippedKey) != null) {
            return PreferenceUtils2.getBoolean(enumKeyMap.get(strippedKey));
        } else {
            SharedPreferences pref = PreferenceUtils2.getPreferences("SwitchPreference");
            // Uses the unstripped key because applySwitches saves non-enum flags under cfg.flag
            // exactly as received. A reset switch is still present with value false, and a name
            // never delivered is absent, so both end in false.
            if (pref.getAll().containsKey(key)) {
                return pref.getBoolean(key, false);
            }
        }

        return false;
    }

    /**
     * Copies flag, fSync as sync, and sw from each delayed-config item into a SwitchConfig and
     * applies the result. switchesItems is iterated directly, so it must not be null. An empty
     * list reaches applySwitches as a non-null empty list, which resets every stored switch
     * through the normal reset path rather than through resetAllSwitches.
     */
    public static void applyDelaySwitches(List<AppConfigDelay.SwitchesItem> switchesItems) {
        if (PatchProxy.proxy(new Object[]{switchesItems}, null, changeQuickRedirect, true, 3860,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        ArrayList<SwitchConfig> configs = new ArrayList<>();
        SwitchConfig cfg;
        for (AppConfigDelay.SwitchesItem item : switchesItems) {
            cfg = new SwitchConfig();
            cfg.flag = item.flag;
            cfg.sync = item.fSync;
            cfg.sw = item.sw;

            configs.add(cfg);
        }

        applySwitches(configs);
    }

    /**
     * Same conversion as applyDelaySwitches, for the stat switch list; the same non-null
     * requirement and empty-list effect apply.
     */
    public static void applyStatSwitches(List<Napi_stat_sw.SwitchesItem> switchesItems) {
        if (PatchProxy.proxy(new Object[]{switchesItems}, null, changeQuickRedirect, true, 3861,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        ArrayList<SwitchConfig> configs = new ArrayList<>();
        SwitchConfig cfg;
        for (Napi_stat_sw.SwitchesItem item : switchesItems) {
            cfg = new SwitchConfig();
            cfg.flag = item.flag;
            cfg.sync = item.fSync;
            cfg.sw = item.sw;

            configs.add(cfg);
        }

        applySwitches(configs);
    }

    /**
     * Brings local switches in line with the delivered list. Each delivered flag is written and
     * struck off one of two pending sets; whatever remains in those sets afterwards was not
     * delivered and is reset.
     */
    public static void applySwitches(List<SwitchConfig> switches) {
        if (PatchProxy.proxy(new Object[]{switches}, null, changeQuickRedirect, true, 3862,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (switches != null) {

            // A per-call copy, so enum names can be removed as they are matched without touching
            // the static map.
            ArrayMap<String, Enum> enumKeyMapClone = new ArrayMap<>(enumKeyMap);

            // Every key currently in the generic store; keys delivered in this call are removed in
            // the loop, and the rest are set to false afterwards.
            Map<String, ?> prefsKeys = PreferenceUtils2.getPreferences("SwitchPreference").getAll();
            Enum enumKey;
            for (SwitchConfig cfg : switches) {
                // The enum lookup uses the stripped flag, but the else branch uses the raw flag.
                // For example, outside the "homework" app "learning_backToOld" sets
                // KEY_HOMEPAGE_BACKTOOLD, while "learning_foo" is saved in the generic store as
                // "learning_foo".
                enumKey = enumKeyMap.get(stripPrefix(cfg.flag));
                if (enumKey != null) {
                    applyEnumSwitch(enumKey, cfg.sync, stripPrefix(cfg.flag), cfg.sw);
                    enumKeyMapClone.remove(stripPrefix(cfg.flag));
                } else {
                    applyPrefSwitch(cfg.sync, cfg.flag, cfg.sw);
                    prefsKeys.remove(cfg.flag);
                }
            }

            // 未下发的开关全部重置
            resetSwitches(prefsKeys.keySet());
            // Undelivered generic keys are overwritten with false and kept, while undelivered enum
            // keys are restored to their PreferenceUtils2 default rather than forced to false.
            resetEnumSwitches(enumKeyMapClone.values());

        } else {
            // A null list counts as nothing delivered, so every stored switch is reset.
            resetAllSwitches();
        }
    }

    /**
     * 将给定的SwitchPreference键设置为false
     */
    private static void resetSwitches(Set<String> keys) {

        if (PatchProxy.proxy(new Object[]{keys}, null, changeQuickRedirect, true, 3863, new Class[]{Set.class},
                Void.TYPE).isSupported) {
            return;
        }

        SharedPreferences pref = PreferenceUtils2.getPreferences("SwitchPreference");
        for (String s : keys) {
            // Keys are overwritten with false rather than removed, so getSwitch and
            // applyPrefSwitch still find them present afterwards.
            putSwitch(pref, s, 0);
        }

    }

    /**
     * 重置所有开关
     */
    private static void resetAllSwitches() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3864, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        SharedPreferences pref = PreferenceUtils2.getPreferences("SwitchPreference");
        // Covers every key now in the generic store, and the next call covers every name in
        // enumKeyMap, whether or not it was ever delivered.
        resetSwitches(pref.getAll().keySet());

        resetEnumSwitches(enumKeyMap.values());

    }

    /**
     * Restores each given enum preference to its default through PreferenceUtils2; a null
     * collection does nothing.
     */
    private static void resetEnumSwitches(Collection<Enum> keys) {

        if (PatchProxy.proxy(new Object[]{keys}, null, changeQuickRedirect, true, 3865, new Class[]{Collection.class},
                Void.TYPE).isSupported) {
            return;
        }

        if (keys != null) {
            for (Enum e : keys) {
                PreferenceUtils2.resetToDefault(e);
            }
        }
    }

    /**
     * Synced switches take the server value as given. Unsynced switches can only be turned on
     * remotely: once stored as true they stay true until a call that omits them resets them.
     */
    private static void applyEnumSwitch(Enum enumKey, int sync, String key, int sw) {
        if (PatchProxy.proxy(new Object[]{enumKey, new Integer(sync), key, new Integer(sw)}, null, changeQuickRedirect,
                true, 3866, new Class[]{Enum.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (sync == 1) {
            // 服务器同步状态
            putEnumSwitch(key, enumKey, sw);
        } else {
            // 非同步状态 获取当前状态 |操作
            if (enumKey != null) {
                if (!PreferenceUtils2.contains(enumKey)) {
                    putEnumSwitch(key, enumKey, sw);
                } else {
                    // Example: stored true with sw 0 gives 1|0 = 1, which stays true; stored false
                    // with sw 1 gives 0|1 = 1, which becomes true.
                    putEnumSwitch(key, enumKey, (PreferenceUtils2.getBoolean(enumKey) ? 1 : 0) | sw);
                }
            }
        }
    }

    /**
     * Same rules as applyEnumSwitch, applied to the generic store under the raw key.
     */
    private static void applyPrefSwitch(int sync, String key, int sw) {
        if (PatchProxy.proxy(new Object[]{new Integer(sync), key, new Integer(sw)}, null, changeQuickRedirect, true,
                3867, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences pref = PreferenceUtils2.getPreferences("SwitchPreference");
        if (sync == 1) {
            // 服务器同步状态
            putSwitch(pref, key, sw);
        } else {
            // 非同步状态 获取当前状态 |操作
            if (TextUtils.isEmpty(key)) {
                // Only the unsynced path skips an empty key; the synced path above writes it as
                // given.
                return;
            }
            if (!pref.contains(key)) {
                putSwitch(pref, key, sw);
            } else {
                // Example with an unusual value: stored true with sw 2 gives 1|2 = 3, and
                // putSwitch then stores that as false.
                putSwitch(pref, key, (pref.getBoolean(key, false) ? 1 : 0) | sw);
            }
        }
    }

    /**
     * Stores true only when flag is exactly 1, so 0, 2 and 3 all store false.
     */
    private static void putSwitch(SharedPreferences pref, String key, int flag) {
        if (PatchProxy.proxy(new Object[]{pref, key, new Integer(flag)}, null, changeQuickRedirect, true, 3868,
                new Class[]{SharedPreferences.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Callers may pass null and still write to the generic store.
        if (pref == null) {
            pref = PreferenceUtils2.getPreferences("SwitchPreference");
        }
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // later read in the same applySwitches loop, such as one for a duplicate flag, therefore
        // already sees this value.
        pref.edit().putBoolean(key, flag == 1).apply();
    }

    /**
     * Stores sw == 1 against enumKey; a null enumKey leaves everything unchanged, and the value
     * goes only to the enum preference.
     */
    private static void putEnumSwitch(String key, Enum enumKey, int sw) {
        if (PatchProxy.proxy(new Object[]{key, enumKey, new Integer(sw)}, null, changeQuickRedirect, true,
                3869, new Class[]{String.class, Enum.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (enumKey != null) {
            PreferenceUtils2.setBoolean(enumKey, sw == 1);
        }
    }
}
