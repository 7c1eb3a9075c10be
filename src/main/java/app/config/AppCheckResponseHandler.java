/*
 * Applies a CheckAppInfo server response to local preferences: photo size and quality limits for
 * the several search modes, auto-answer timings, voice pre-search settings, slider and composition
 * banner content, exercise banner text and the HTTPS flag. Most numeric settings are written only
 * when they pass a lower bound, so an out-of-range value leaves the previously stored preference
 * in place. onResponse is the single entry point; every step writes through PreferenceHelper, and
 * the instance keeps no state of its own.
 */
package app.config;

import com.baidu.homework.activity.ask.AskPreference;
import com.baidu.homework.activity.exercises.helper.ExercisePreference;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CheckAppInfo;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.gson.GsonUtils;
import com.dradenor.lib.LibPreference;

import java.util.Calendar;

public final class AppCheckResponseHandler extends NetRequest.ResponseListener {
    /**
     * Robust patch redirect; when a patch handles a hooked call, that call returns at once without
     * touching any preference.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15597, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // The cast runs before the second hook, so a non-null response that is not a CheckAppInfo
        // throws ClassCastException here.
        CheckAppInfo info = (CheckAppInfo) obj;
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 15596,
                new Class[]{CheckAppInfo.class}, void.class).isSupported) {
            return;
        }
        CheckAppInfo.VersionInfo versionInfo = info.versionInfo;
        int imageWidth = versionInfo.imageWidth;
        // Width and quality are stored as a pair and only when both pass: width 720 with quality
        // 80 writes both, while width 720 with quality 40 writes neither and keeps the old pair.
        if (imageWidth > 500 && versionInfo.imageQuality > 50) {
            PreferenceHelper.setInt(CommonPreference.PHOTO_WIDTH, imageWidth);
            PreferenceHelper.setInt(CommonPreference.PHOTO_QUALITY, info.versionInfo.imageQuality);
        }
        int wholeSearchImageWidth = info.versionInfo.wholeSearchImageWidth;
        // Whole-page and correction settings are checked one by one, so a whole-page width of 1080
        // can be saved while a quality of 30 for the same mode is skipped.
        if (wholeSearchImageWidth > 500) {
            PreferenceHelper.setInt(CommonPreference.PHOTO_WIDTH_WHOLE, wholeSearchImageWidth);
        }
        int wholeSearchImageQuality = info.versionInfo.wholeSearchImageQuality;
        if (wholeSearchImageQuality > 50) {
            PreferenceHelper.setInt(CommonPreference.PHOTO_QUALITY_WHOLE, wholeSearchImageQuality);
        }
        int correctSearchImageWidth = info.versionInfo.correctSearchImageWidth;
        if (correctSearchImageWidth > 500) {
            PreferenceHelper.setInt(CommonPreference.PHOTO_WIDTH_CORRECT, correctSearchImageWidth);
        }
        int correctSearchImageQuality = info.versionInfo.correctSearchImageQuality;
        if (correctSearchImageQuality > 50) {
            PreferenceHelper.setInt(CommonPreference.PHOTO_QUALITY_CORRECT, correctSearchImageQuality);
        }
        // Blur and WebP flags are copied without any range check.
        PreferenceHelper.setInt(CommonPreference.PHOTO_BLUR, info.versionInfo.imageBlur);
        PreferenceHelper.setBoolean(LibPreference.USE_WEBP, info.versionInfo.useWebp);
        CheckAppInfo.Picask picask = info.picask;
        if (picask != null) {
            // The on flag is stored whenever picask is present; each timeout and the first-part
            // percentage are stored only when positive, so 0 keeps the current value.
            PreferenceHelper.setBoolean(CommonPreference.IS_AUTO_ANSWER_ON, picask.on);
            int maxWaitTime = info.picask.maxWaitTime;
            if (maxWaitTime > 0) {
                PreferenceHelper.setInt(CommonPreference.AUTO_ANSWER_WAIT_TIMEOUT, maxWaitTime);
            }
            int maxWaitTimeNonWifi = info.picask.maxWaitTimeNonWifi;
            if (maxWaitTimeNonWifi > 0) {
                PreferenceHelper.setInt(CommonPreference.AUTO_ANSWER_WAIT_TIMEOUT_NON_WIFI, maxWaitTimeNonWifi);
            }
            int secondWaitTime = info.picask.secondWaitTime;
            if (secondWaitTime > 0) {
                PreferenceHelper.setInt(CommonPreference.AUTO_ANSWER_SECOND_WAIT_TIMEOUT, secondWaitTime);
            }
            int secondWaitTimeNonWifi = info.picask.secondWaitTimeNonWifi;
            if (secondWaitTimeNonWifi > 0) {
                PreferenceHelper.setInt(CommonPreference.AUTO_ANSWER_SECOND_WAIT_TIMEOUT_NON_WIFI, secondWaitTimeNonWifi);
            }
            int firstTimePercent = info.picask.firstTimePercent;
            if (firstTimePercent > 0) {
                PreferenceHelper.setInt(CommonPreference.AUTO_ANSWER_FIRST_PART_SCALE, firstTimePercent);
            }
        }
        CheckAppInfo.Voiceask voiceask = info.voiceask;
        if (voiceask != null) {
            // Voice settings have no bounds; a present voiceask overwrites all three, zero
            // included.
            PreferenceHelper.setBoolean(CommonPreference.IS_PRE_SEARCH_ON, voiceask.isQuickSearch);
            PreferenceHelper.setInt(CommonPreference.VOICE_PRE_SEARCH_NUMBER, info.voiceask.quickSearchLength);
            PreferenceHelper.setInt(CommonPreference.VOICE_SECOND_PRE_SEARCH_NUMBER, info.voiceask.quickSearchLengthSec);
        }
        CheckAppInfo.VersionInfo currentVersionInfo = info.versionInfo;
        if (currentVersionInfo != null) {
            PreferenceHelper.setString(CommonPreference.KEY_USERID_WHITE_LIST, currentVersionInfo.cycleSid);
        }
        // The ask top list is serialized with Gson and stored as one string preference.
        PreferenceHelper.setString(AskPreference.KEY_SLIDER_PRIORITY_LIST, GsonUtils.toJson(info.askTopList));
        CheckAppInfo.CompositionBottom compositionBottom = info.compositionBottom;
        if (compositionBottom != null) {
            // All three composition banner fields are replaced together when compositionBottom is
            // present; otherwise the stored banner stays.
            PreferenceHelper.setString(IndexPreference.KEY_COMPOSITION_AD_URL, compositionBottom.url);
            PreferenceHelper.setString(IndexPreference.KEY_COMPOSITION_AD_IMG, info.compositionBottom.img);
            PreferenceHelper.setString(IndexPreference.KEY_COMPOSITION_AD_TEXT, info.compositionBottom.title);
        }
        // These values are written unconditionally from the response.
        PreferenceHelper.setInt(CommonPreference.HIDE_ASK_PERCENT, info.ugcAskHide);
        PreferenceHelper.setString(ExercisePreference.KEY_EXERCISE_BANNER_TITLE, info.practice.banner.title);
        PreferenceHelper.setString(ExercisePreference.KEY_EXERCISE_BANNER_URL, info.practice.banner.url);
        ChangeQuickRedirect passportRedirect = PassportSession.changeQuickRedirect;
        int bindOn = info.bzbind.on;
        PreferenceHelper.setInt(IndexPreference.WORD_MENU_SHOW, info.showDictionary);
        // Switch back to HTTPS once the day on which HTTP was forced has passed
        if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != PreferenceHelper.getInt(LibPreference.FORCE_HTTP_DAY)) {
            // Only the HTTPS flag is set here; the stored force-HTTP day is left unchanged.
            PreferenceHelper.setBoolean(LibPreference.HTTPS, true);
        }
    }
}
