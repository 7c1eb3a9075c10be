/*
 * Applies the delayed app-configuration response to local state: onResponse casts the payload and
 * passes it to applyConfig. applyConfig writes most fields into PreferenceUtils2 and raises unread
 * or red-point markers when a server timestamp is newer than the stored one. It also builds the
 * grade, account-safety and compliance dialogs. The host Activity is held through a WeakReference,
 * and each dialog is queued only when that Activity is an IndexActivity. The dynamic-config JSON
 * is parsed in an AsyncRunner task, and the task's post callback turns the parsed result into a
 * dialog.
 */
package com.baidu.homework.activity.index;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.index.compliance_mode.ComplianceModeManager;
import com.baidu.homework.activity.index.compliance_mode.ComplianceModePreference;
import com.baidu.homework.activity.index.dialog.AccountSafetyDialog;
import com.baidu.homework.activity.index.dialog.ComplianceModeDialog;
import com.baidu.homework.activity.index.dialog.GradeSelectDialog;
import com.baidu.homework.activity.printer.util.PrinterConfig;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.core.SearchUrls;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.grade.GradeManager;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.monitor.NetworkMonitor;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AppConfigDelay;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ServerTimeUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.message.MessageUnreadManager;
import com.baidu.homework.activity.message.RedPointStore;
import com.baidu.homework.activity.message.MessagePointType;
import com.baidu.homework.activity.user.user_tab.selfstudy.SelfStudyRoomHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;
import com.dradenor.lib.LibPreference;
import com.dradenor.parent.activity.web.font.FontManager;

import homepage.feed.FeedActionListener;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

/**
 * App启动配置响应处理
 *
 */
public class AppConfigResponseHandler extends NetRequest.ResponseListener {
    /**
     * Redirect hook read by PatchProxy.proxy; when the proxy reports a call as supported, the
     * method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak so a late response does not keep the Activity reachable; get() may return null, which
     * each instanceof check below treats as no IndexActivity.
     */
    private final WeakReference<Activity> activityRef;

    public AppConfigResponseHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3715, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // The cast assumes the request was made for AppConfigDelay; any other payload type throws
        // ClassCastException here.
        applyConfig((AppConfigDelay) response);
    }

    /**
     * A null config makes the whole call a no-op; otherwise the nested objects read below without
     * checks (chargeService, apiradioObj, globalConfig, vipInfo, picUpload, selfStudyRoomObj) are
     * expected to be present.
     */
    public void applyConfig(final AppConfigDelay config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 3711, new Class[]{AppConfigDelay.class}, void.class).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }

        saveUserFlags(config);

        if (config.classicalChinese != null) {
            long chineseScedal = PreferenceUtils2.getLong(CommonPreference.KEY_CLASSICAL_CHINESE_LATEST_UPDATE);

            // The stored time is read before the put below, so the comparison uses the previous
            // value: stored 100, server 150 sets the unread count to 1, while an equal or older
            // time raises nothing. The new time is stored either way.
            if(chineseScedal < config.classicalChinese.updateTime) {
                MessageUnreadManager.setCountAndNotify(MessageUnreadManager.UnreadType.CLASSICAL_CHINESE, 1, null);
            }

            PreferenceUtils2.put(CommonPreference.KEY_CLASSICAL_CHINESE_LATEST_UPDATE, (long) config.classicalChinese.updateTime);
        }
        long lastTime = PreferenceUtils2.getLong(CommonPreference.KEY_COUPON_LATEST_UPDATE);
        if(lastTime < config.chargeService.lastCouponTime) {
            MessageUnreadManager.setCountAndNotify(MessageUnreadManager.UnreadType.COUPON, 1, null);
        }

        PreferenceUtils2.put(CommonPreference.KEY_COUPON_LATEST_UPDATE, config.chargeService.lastCouponTime);

        // The radio red point is raised at most once per day, as judged by isSameDay. The save
        // time is written only when the point is actually set, so a day with liveStatus other than
        // 1 stays eligible for the next response.
        long lastSaveDay = PreferenceUtils2.getLong(CommonPreference.KEY_RADIO_RED_POINT_SAVE_TIME);
        long currentTime = System.currentTimeMillis();
        if(!ServerTimeUtils.isSameDay(lastSaveDay, currentTime)) {
            if(config.apiradioObj.liveStatus == 1) {
                PreferenceUtils2.put(CommonPreference.KEY_RADIO_RED_POINT_SAVE_TIME, currentTime);
                RedPointStore.setPoint(MessagePointType.RADIOLIVE, 1);
            }
        }

        //黑名单
        JSONArray blackArray = new JSONArray();
        // The list is rebuilt from scratch on each response, so URLs the server drops are dropped
        // locally too; an empty list is stored as "[]".
        for (String url : config.blackList) {
            blackArray.put(url);
        }
        PreferenceUtils2.put(LibPreference.BLACK_LIST, blackArray.toString());

        SwitchManager.applyDelaySwitches(config.switches);

        if (config.urlmonitor != null) {
            NetworkMonitor.monitorUrls(config.urlmonitor);
        }

        int copyThreshold = config.globalConfig.copyThreshold;
        PreferenceUtils2.put(SearchPreference.TAKE_PICTURE_MAX_COUNT, copyThreshold);

        /*---------* 年级相关 *---------*/
        GradeUtils.setGrade(config.grade);
        // Read once and captured by the async task below, which keeps a strong reference to it
        // until that task finishes.
        final Activity homeActivity = activityRef.get();
        //刷新年级信息
        GradeManager.refreshGradeInfo(config.eduSystemListLastEditTime);
        //存储年级时间窗口信息
        GradeManager.saveGradeTimeInfo(config.eitGradeTimeInfo);

        //是否需要弹窗
        final int gradeDialogType = GradeDialogHelper.getGradeDialogType(config);
        //同时还有对于首页年级的更新
        FeedActionListener gradeTextListener = findHomeFragment(homeActivity);
        // A listener exists only when the home tab is showing; the toast text always comes from
        // dialogType4, and the flag is true only when the computed type is 4.
        if (gradeTextListener != null) {
            gradeTextListener.onStatusChanged(config.eitGradeTimeInfo.dialogTimeRangeInfo.dialogType4.toastContent,
                    gradeDialogType == 4);
        }
        // The dialog is built even when no listener was found, with null passed on. Types 2 and 3
        // take their grade name from their own imgUrl; other types leave it unset.
        GradeSelectDialog gradeSelectDialog = new GradeSelectDialog(gradeTextListener);
        if (gradeDialogType == 2) {
            gradeSelectDialog.setGradeName(config.eitGradeTimeInfo.dialogTimeRangeInfo.dialogType2.imgUrl);
        } else if (gradeDialogType == 3) {
            gradeSelectDialog.setGradeName(config.eitGradeTimeInfo.dialogTimeRangeInfo.dialogType3.imgUrl);
        }
        //通过请求回来的年级策略，展示不同内容的年级弹窗
        gradeSelectDialog.setStage(gradeDialogType);

        //服务端年级与本地不一致时，更新本地年级
        if (isGradeChangeNeeded(config.gradeUcloud)) {
            // The server grade wins: the cached login user gets the new gradeId and is stored
            // back. The grade id and its change time are saved whether or not a user object
            // exists.
            User user = LoginManager.getInstance().getUser();
            if (user != null) {
                user.gradeId = config.gradeUcloud;
                LoginManager.getInstance().setUser(user);
            }
            GradeManager.saveGradeId(config.gradeUcloud, config.lastChangeGradeTimeUcloud);
            if (gradeTextListener != null) {
                gradeTextListener.onIndexChanged(config.gradeUcloud);
            }
        }
        // The grade dialog goes to dialogTaskManager, while the account-safety and compliance
        // dialogs go to dialogQueue.
        if(homeActivity instanceof IndexActivity) {
            ((IndexActivity)homeActivity).dialogTaskManager.enqueueTask(gradeSelectDialog);
        }
        /*---------* end 年级相关 *---------*/
        /*---------* 账号安全相关 *---------*/
        AccountSafetyDialog dialog = new AccountSafetyDialog(config);
        if(homeActivity instanceof IndexActivity) {
            ((IndexActivity)homeActivity).dialogQueue.add(dialog);
        }
        /*---------* end 账号安全相关 *---------*/

        /*---------* 拍照打印相关 *---------*/
        PrinterConfig.getInstance().setAppConfig(config);
        /*---------* end 拍照打印相关 *---------*/

        PreferenceUtils2.put(IndexPreference.KEY_VIP_STATUS, config.vipInfo.status);
        PreferenceUtils2.put(IndexPreference.KEY_VIP_START_TIME, config.vipInfo.startTime);
        /*---------* 反向呼叫客服 *---------*/
        if(config.callStrategy != null) {
            // For example, expire 30 is stored as 30000; the 1000L literal makes the product a
            // long, so large expire values do not overflow int.
            PreferenceUtils2.put(IndexPreference.KEY_EVALUATE_DIALOG_DURATION, config.callStrategy.expire * 1000L);
            // Each flag is true only for exactly 1; any other value, 2 included, stores false.
            PreferenceUtils2.put(IndexPreference.KEY_EVALUATE_DIALOG_SWITCHER, config.callStrategy.hit == 1);
            PreferenceUtils2.put(IndexPreference.KEY_EVALUATE_DIALOG_WHOLE_HIT_SWITCHER, config.callStrategy.wholeHit == 1);
            PreferenceUtils2.put(IndexPreference.KEY_EVALUATE_DIALOG_CORRECT_HIT_SWITCHER, config.callStrategy.correctHit == 1);
        }
        /*---------* 反向呼叫客服 end *---------*/
        if(config.tabActivity != null ) {
            // Kept only when both icon and url are non-empty, otherwise removed; a null
            // tabActivity leaves any earlier stored entry untouched.
            if( !TextUtils.isEmpty(config.tabActivity.icon) && !TextUtils.isEmpty(config.tabActivity.url)) {
                PreferenceUtils2.put(IndexPreference.KEY_TAB_AD, config.tabActivity);
            } else {
                PreferenceUtils2.remove(IndexPreference.KEY_TAB_AD);
            }
        }

        PreferenceUtils2.put(CommonPreference.PHOTO_WIDTH_PAPER_UPLOAD, config.picUpload.maxLength);
        PreferenceUtils2.put(CommonPreference.PHOTO_SIZE_PAPER_UPLOAD, config.picUpload.byteLimit);
        /**
         * 自习室显示状态
         */
        SelfStudyRoomHelper.showSelfStudyRoom(config.selfStudyRoomObj.power);

        // 字体管理
        FontManager.INSTANCE.downloadNewLinkFonts(config.letterConfig);
        final String dynamicConfigJson = config.appDynamicConfig;
        // work parses and stores the dynamic config; post receives whatever work returned, which
        // is null when parsing failed.
        AsyncRunner.execute(new AsyncRunner.AsyncTaskCallback() {
            @Override
            public Object work() {
                return fetchDynamicConfig();
            }

            public AppDynamicConfig fetchDynamicConfig() {
                ComplianceModeManager.update();

                AppDynamicConfig config = null;
                try {
                    JsonParser parser = new JsonParser();
                    // Throws for a null or malformed string, or when the top level is not an
                    // object; the catch below turns each of these into a null config.
                    JsonObject object = parser.parse(dynamicConfigJson).getAsJsonObject();
                    // 去掉配置键的 "knowledge_" 前缀
                    JsonObject convertedObject = new JsonObject();
                    for (String key : object.keySet()) {
                        JsonElement element = object.get(key);
                        // String.replace removes every occurrence of the prefix, not only a
                        // leading one: knowledge_abc becomes abc and a_knowledge_b becomes a_b. If
                        // two keys collapse to the same name, the later one in iteration order
                        // replaces the earlier.
                        convertedObject.add(key.replace("knowledge_", ""), element);
                    }
                    config = GsonUtils.fromJsonSafe(convertedObject.toString(), AppDynamicConfig.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (config != null) {
                    PreferenceUtils2.put(CommonPreference.KEY_DOH_IP, config.dohConfig.ips);

                    // Checked again because the Activity may have finished while the task ran.
                    if (homeActivity instanceof IndexActivity && !homeActivity.isFinishing()) {
                        ((IndexActivity) homeActivity).getDownloadManager().scheduleDownloads(config.appDownload);
                    }
                    // Each search URL is replaced only by a non-empty server value, so an empty
                    // field keeps the current static value.
                    if (StringUtils.isNotEmpty(config.draroLioUrls.fenvivoUrl)) {
                        SearchUrls.indexUrl = config.draroLioUrls.fenvivoUrl;
                    }

                    if (StringUtils.isNotEmpty(config.draroLioUrls.kousuanUrl)) {
                        SearchUrls.kousuanUrl = config.draroLioUrls.kousuanUrl;
                    }

                    if (StringUtils.isNotEmpty(config.draroLioUrls.noResultUrl)) {
                        SearchUrls.notFoundUrl = config.draroLioUrls.noResultUrl;
                    }

                    if (StringUtils.isNotEmpty(config.draroLioUrls.annotationUrl)) {
                        SearchUrls.annotationUrl = config.draroLioUrls.annotationUrl;
                    }

                    if (StringUtils.isNotEmpty(config.draroLioUrls.previewUrl)) {
                        SearchUrls.previewUrl = config.draroLioUrls.previewUrl;
                    }

                    if (StringUtils.isNotEmpty(config.draroLioUrls.instructionsUrl)) {
                        SearchUrls.instructionsUrl = config.draroLioUrls.instructionsUrl;
                    }

                    if (null != config.compliance) {
                        PreferenceUtils2.put(ComplianceModePreference.KEY_INDEX_DIALOG_SUPERVISION_INTERVAL_DAYS, config.compliance.homepage_student_dialog_N);
                    }
                }

                return config;
            }

            @Override
            public void post(Object result) {
                showTopImageDialog((AppDynamicConfig) result);
            }

            public void showTopImageDialog(AppDynamicConfig config) {
                if (config != null) {
                    // A missing compliance block still yields a dialog, built with an empty top
                    // image.
                    ComplianceModeDialog dialogv2 = new ComplianceModeDialog(config.compliance != null ? config.compliance.homepage_student_dialog_top_image : "");

                    if(homeActivity instanceof IndexActivity) {
                        ((IndexActivity)homeActivity).dialogQueue.add(dialogv2);
                    }
                }
            }
        });

        PreferenceUtils2.put(IndexPreference.KEY_TAB_VIP, config.vipTab);
    }

    /**
     * Course number and pay flag are always written. The encourage title and content are written
     * only when that block is present, so earlier values survive a missing block.
     */
    private void saveUserFlags(AppConfigDelay config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 3712, new Class[]{AppConfigDelay.class}, void.class).isSupported) {
            return;
        }
        PreferenceUtils2.put(IndexPreference.KEY_USER_COURSE_NUM, config.userCourseNum);
        PreferenceUtils2.put(IndexPreference.KEY_I_PAY_USER, config.isPayUser);
        AppConfigDelay.CommentEncourage commentEncourage = config.commentEncourage;
        if (commentEncourage != null) {
            PreferenceUtils2.put(IndexPreference.KEY_COMMENT_ENCOURAGE_CONTENT, commentEncourage.content);
            PreferenceUtils2.put(IndexPreference.KEY_COMMENT_ENCOURAGE_TITLE, commentEncourage.title);
        }
    }

    /** 是否需要更新为服务端下发的年级 */
    private boolean isGradeChangeNeeded(int grade) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(grade)}, this, changeQuickRedirect, false, 3713, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        final int curGrade = GradeUtils.resolveGrade();
        // True only for a logged-in user whose local grade differs from a server grade that is
        // neither 0 nor 255; local 3 with server 4 gives true, and server 0 gives false.
        return LoginManager.getInstance().isLoggedIn() && curGrade != grade && grade != 0 && grade != 255;
    }

    /**
     * 如果首页在第一个tab，返回那个fragment引用
     */
    private FeedActionListener findHomeFragment(Activity homeActivity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{homeActivity}, this, changeQuickRedirect, false, 3714, new Class[]{Activity.class}, FeedActionListener.class);
        if (proxyResult.isSupported) {
            return (FeedActionListener) proxyResult.result;
        }
        // Returns the first tab's fragment only when the Activity is not finishing, tab 0 is
        // current and that fragment implements FeedActionListener; otherwise null, so callers skip
        // home-page updates.
        if (homeActivity instanceof IndexActivity && !homeActivity.isFinishing()) {
            IndexActivity indexActivity = (IndexActivity) homeActivity;
            if (indexActivity.getCurrentTab() == 0 && indexActivity.tabController != null) {
                Fragment fragment = indexActivity.tabController.getTabFragment(0);
                if (fragment instanceof FeedActionListener) {
                    return (FeedActionListener) fragment;
                }
            }
        }
        return null;
    }
}
