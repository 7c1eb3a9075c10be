/*
 * Takes the delayed app-config response and spreads it across the app: it saves many values into
 * preferences, syncs switch flags, raises red points, and works out which grade-transition dialog
 * to show. onResponse is the only entry point. It returns at once on null data, then runs the
 * private helpers in a fixed order. The grade is stored in GradeHelper before getDialogType and
 * needUserGradeSync read it back. Preference writes happen even after the activity is gone; only
 * createContent and the onResult deliveries need the weakly held callback.
 */
package app.config

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.baidu.homework.activity.index.AdDisplayHelper
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.index.SwitchProcessor
import com.baidu.homework.activity.index.dialog.BindPhoneDialogTask
import com.baidu.homework.activity.index.dialog.GradeSelectDialog
import com.baidu.homework.activity.live.helper.LivePreference
import com.baidu.homework.activity.message.RedPointStore
import com.baidu.homework.activity.message.MessagePointType
import com.baidu.homework.activity.message.MessageUnreadManager
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.AppConfigDelay
import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.TimeUtils
import com.dradenor.lib.LibPreference
import com.dradenor.parent.activity.web.font.FontManager
import app.search3.SearchConfigHolder
import app.usergrade.GradeCatalog
import app.usergrade.GradeEditErrorCallback
import app.usergrade.GradeEditSyncCallback
import diagnostics.UrlMonitor
import homepage.feed.FeedActionListener
import com.baidu.homework.common.task.TaskExecutor
import stats.LoginManager
import org.json.JSONArray
import java.lang.ref.WeakReference

/**
 * The activity is held only through a weak reference, so a pending request does not keep it alive.
 * Every use of the activity must handle a null result from get().
 */
class AppConfigResponseHandler(activity: IndexActivity) : NetRequest.ResponseListener<AppConfigDelay>() {
    @JvmField
    val activityRef: WeakReference<ResultCallback>

    init {
        activityRef = WeakReference<ResultCallback>(activity)
    }

    /**
     * The order of steps matters: switches and the stored grade are updated before the dialog type
     * is computed, and the dialog is delivered before the bind-phone task.
     */
    override fun onResponse(data: AppConfigDelay?) {
        val config = data as AppConfigDelay?
        if (config == null) return
        // Runs first so that counters, red points and the search blacklist are saved before any
        // dialog logic.
        saveAppConfigRelated(config)
        processSwitches(config.switches)

        // url 监控配置
        processUrlMonitorConfig(config.urlmonitor)


        /*
         * 【作业拍题】相机最大允许选取图片数.
         */
        val copyThreshold = config.globalConfig.copyThreshold
        PreferenceHelper.setInt(SearchPreference.TAKE_PICTURE_MAX_COUNT, copyThreshold)

        // getDialogType and needUserGradeSync later call GradeHelper.getCurrentGrade(), so they
        // see the grade set here.
        GradeHelper.currentGrade = config.grade
        // This is resolved once and reused for every later delivery, so all of them see the same
        // callback or the same null.
        val m = activityRef.get()
        // 教材体系列表有更新时重新拉取
        checkAndUpdateEduList(config.eduSystemListLastEditTime)
        // 保存年级编辑时间戳
        checkEditGrade(config.eitGradeTimeInfo)
        // 计算需要展示的过渡弹窗类型
        val dialogType = getDialogType(config)
        //首页-年级切换模块dialog
        var gradeSelectDialog: FeedActionListener? = null
        // If the activity was collected, gradeSelectDialog stays null and the status, index and
        // toast calls below are skipped by the safe calls.
        if (m != null) {
            gradeSelectDialog = m.createContent()
        }
        val toastContent = dialogType == 4
        // The toast text from dialogType4 is passed whenever dialogTimeRangeInfo came. The flag
        // is true only when the computed type is 4.
        val dialogTimeRangeInfo = config.eitGradeTimeInfo.dialogTimeRangeInfo
        if (dialogTimeRangeInfo != null) {
            gradeSelectDialog?.onStatusChanged(dialogTimeRangeInfo.dialogType4.toastContent, toastContent)
        }
        // The dialog is built even when dialogType is 0. In that case stage is 0 and gradeName is
        // left unset.
        val dialog = GradeSelectDialog(gradeSelectDialog)
        // Only types 2 and 3 carry an image URL; types 1 and 4 leave gradeName unset.
        if (dialogType == 2) {
            dialog.gradeName = config.eitGradeTimeInfo.dialogTimeRangeInfo.dialogType2.imgUrl
        } else if (dialogType == 3) {
            dialog.gradeName = config.eitGradeTimeInfo.dialogTimeRangeInfo.dialogType3.imgUrl
        }
        dialog.stage = dialogType
        // When this is true, the server's gradeUcloud overwrites the saved user's grade and the
        // live grade. The grade module is then told the new index.
        val needUserGradeSync = needUserGradeSync(config.gradeUcloud)
        if (needUserGradeSync) {
            val user = LoginManager.getInstance().user
            if (user != null) {
                user.gradeId = config.gradeUcloud
                LoginManager.getInstance().saveUser(user)
            }
            // 修改用户和直播的年级
            GradeCatalog.setLiveGradeIdAt(config.gradeUcloud, config.lastChangeGradeTimeUcloud)
            gradeSelectDialog?.onIndexChanged(config.gradeUcloud)
        }
        // Dialogs reach the activity only through onResult. With no activity they are dropped,
        // while the preferences written above remain.
        if (m != null) {
            m.onResult(dialog)
        }

        // 绑定手机弹窗
        val task = BindPhoneDialogTask(config)
        if (m != null) {
            m.onResult(task)
        }

        //搜题配置
        SearchConfigHolder.INSTANCE.appConfig = config
        saveVipInfo(config)
        saveEvaluateDialog(config)

        // 首页会员tab广告
        val tabActivity = config.tabActivity
        // A null tabActivity leaves any earlier saved ad untouched. A present one with an empty
        // icon or url removes it.
        if (tabActivity != null) {
            if (!TextUtils.isEmpty(tabActivity.icon) && !TextUtils.isEmpty(tabActivity.url)) {
                PreferenceHelper.setObject(IndexPreference.KEY_TAB_AD, tabActivity)
            } else {
                PreferenceHelper.remove(IndexPreference.KEY_TAB_AD)
            }
        }

        // 【拍照上传】 pic upload
        PreferenceHelper.setInt(CommonPreference.PHOTO_WIDTH_PAPER_UPLOAD, config.picUpload.maxLength)
        PreferenceHelper.setInt(CommonPreference.PHOTO_SIZE_PAPER_UPLOAD, config.picUpload.byteLimit)

        // 自习室
        showSelfStudyRoomRedPoint(config.selfStudyRoomObj.power)

        // 下载领取的新字体
        FontManager.downloadNewLinkFonts(config.letterConfig)

        // 动态配置拉去
        TaskExecutor.execute(AppConfigLoader(config.appDynamicConfig, m))

        //vip标签内容
        PreferenceHelper.setObject(IndexPreference.KEY_TAB_VIP, config.vipTab)

        //abtest列表
        saveAbtestToPreference(AppConfigDelayApi.AppConfigServerId.APPCONFIG_DELAY, config.nextAbReq)
    }

    /**
     * Each red point below fires only when the server timestamp is newer than the stored one, and
     * the stored value is then overwritten. A repeated response with the same time therefore
     * raises no second point.
     */
    private fun saveAppConfigRelated(config: AppConfigDelay) {
        PreferenceHelper.setInt(IndexPreference.KEY_USER_COURSE_NUM, config.userCourseNum)

        PreferenceHelper.setInt(IndexPreference.KEY_I_PAY_USER, config.isPayUser)

        val commentEncourage = config.commentEncourage
        if (commentEncourage != null) {
            PreferenceHelper.setString(IndexPreference.KEY_COMMENT_ENCOURAGE_CONTENT, commentEncourage.content)
            PreferenceHelper.setString(IndexPreference.KEY_COMMENT_ENCOURAGE_TITLE, commentEncourage.title)
        }

        // 古文系统消息未读红点
        if (config.classicalChinese != null) {
            // Example: stored 100 and server 120 gives unread count 1 and stores 120. The next
            // response with 120 sets nothing.
            if (PreferenceHelper.getLong(CommonPreference.KEY_CLASSICAL_CHINESE_LATEST_UPDATE) <
                    config.classicalChinese.updateTime) {
                MessageUnreadManager.setCountAndNotify(MessageUnreadManager.UnreadType.CLASSICAL_CHINESE, 1, null)
            }
            PreferenceHelper.setLong(CommonPreference.KEY_CLASSICAL_CHINESE_LATEST_UPDATE, config.classicalChinese.updateTime.toLong())
        }

        // 优惠券未读红点
        if (PreferenceHelper.getLong(CommonPreference.KEY_COUPON_LATEST_UPDATE) < config.chargeService.lastCouponTime) {
            // The coupon timestamp is stored unconditionally, so a smaller server value also
            // replaces the stored one.
            MessageUnreadManager.setCountAndNotify(MessageUnreadManager.UnreadType.COUPON, 1, null)
        }
        PreferenceHelper.setLong(CommonPreference.KEY_COUPON_LATEST_UPDATE, config.chargeService.lastCouponTime)
        // 电台直播红点, 每天最多一次
        val longTime = PreferenceHelper.getLong(CommonPreference.KEY_RADIO_RED_POINT_SAVE_TIME)
        val currentTime = System.currentTimeMillis()
        // The save time is updated only when the point is raised. On a day without a live radio,
        // the next live status still triggers.
        if (!TimeUtils.isSameDay(longTime, currentTime) && config.apiradioObj.liveStatus == 1) {
            PreferenceHelper.setLong(CommonPreference.KEY_RADIO_RED_POINT_SAVE_TIME, currentTime)
            RedPointStore.setPoint(MessagePointType.RADIOLIVE, 1)
        }
        // 存储搜题黑名单
        val blackList = JSONArray()
        // The blacklist is saved as a JSON array string and replaced whole on every response. An
        // empty server list stores "[]".
        for (url in config.blackList) {
            blackList.put(url)
        }
        PreferenceHelper.setString(LibPreference.BLACK_LIST, blackList.toString())
    }

    /**
     * 同步服务端开关: 已知开关按枚举保存, 其余按 flag 保存; 服务端未下发的开关清除
     */
    private fun processSwitches(switches: List<AppConfigDelay.SwitchesItem>) {
        // Each server item is copied into a SwitchInfo so the rest of the method works on one
        // shape.
        val list = ArrayList<SwitchProcessor.SwitchInfo>()
        for (item in switches) {
            val switchItem = SwitchProcessor.SwitchInfo()
            switchItem.flag = item.flag
            switchItem.fSync = item.fSync
            switchItem.sw = item.sw
            list.add(switchItem)
        }
        val switchMap = SwitchProcessor.switchMap
        // This starts as every known enum switch. Entries still left after the loop were not sent
        // by the server and get reset.
        val remaining = ArrayMap<String, Enum<*>>(switchMap)
        // This is a snapshot of the flag-keyed switches. Flags the server sends are removed from
        // it, and whatever is left is forced to 0 afterwards.
        val all = PreferenceHelper.getPreferences("SwitchPreference").all
        for (switchItem in list) {
            val switchEnum = switchMap[SwitchProcessor.stripPrefix(switchItem.flag)] as Enum<*>?
            if (switchEnum != null) {
                val fSync = switchItem.fSync
                val key = SwitchProcessor.stripPrefix(switchItem.flag)
                val sw = switchItem.sw
                // fSync == 1 makes the server value win outright. Otherwise the server value is
                // written only when nothing is stored yet, or is ORed with the local state.
                if (fSync == 1) {
                    SwitchProcessor.applySwitch(switchEnum, sw, key)
                } else if (!PreferenceHelper.getPreferences(switchEnum as PreferenceHelper.PreferenceScope).contains(switchEnum.name)) {
                    SwitchProcessor.applySwitch(switchEnum, sw, key)
                } else {
                    // An OR lets a switch that is on locally stay on. Example: server sw 0 and
                    // local on gives 0 or 1 = 1. Only a switch that is off on both sides ends at
                    // 0.
                    SwitchProcessor.applySwitch(switchEnum, sw or (if (SwitchProcessor.isSwitchOn(switchItem.flag)) 1 else 0), key)
                }
                // The map and the remove use the stripped key, while switchEnum lookup used the
                // same stripped form. So a prefixed flag still matches its enum.
                remaining.remove(SwitchProcessor.stripPrefix(switchItem.flag))
            } else {
                val fSync = switchItem.fSync
                val flag = switchItem.flag
                val sw = switchItem.sw
                val preferences = PreferenceHelper.getPreferences("SwitchPreference")
                if (fSync == 1) {
                    SwitchProcessor.putSwitch(preferences, sw, flag)
                } else if (!TextUtils.isEmpty(flag)) {
                    if (!preferences.contains(flag)) {
                        SwitchProcessor.putSwitch(preferences, sw, flag)
                    } else {
                        SwitchProcessor.putSwitch(preferences,
                                sw or (if (preferences.getBoolean(flag, false)) 1 else 0), flag)
                    }
                }
                // The raw flag is removed here, matching the keys written by putSwitch for unknown
                // flags.
                all.remove(switchItem.flag)
            }
        }
        val preferences = PreferenceHelper.getPreferences("SwitchPreference")
        // Flag switches the server did not mention are turned off rather than deleted.
        for (key in all.keys) {
            SwitchProcessor.putSwitch(preferences, 0, key)
        }
        // These are enum switches absent from the response. They go back to their defaults through
        // PreferenceHelper.reset.
        for (switchEnum in remaining.values) {
            PreferenceHelper.reset(switchEnum as Enum<*>)
        }
    }

    private fun processUrlMonitorConfig(urlmonitor: List<AppConfigDelay.UrlmonitorItem>?) {
        // A null or empty list starts no monitor, so any earlier monitor setup is not replaced.
        if (urlmonitor != null && urlmonitor.size > 0) {
            val monitor = UrlMonitor()
            monitor.items = urlmonitor
            monitor.start()
        }
    }

    private fun checkAndUpdateEduList(eduSystemListLastEditTime: Long) {
        // If the server's edit time is newer than the stored grade-edit timestamp, the list is
        // fetched again and the new time is passed to the success callback. Otherwise the locally
        // held list is loaded.
        if (UserCommon.KEY_GRADE_EDIT_TIMESTAMP.get<Long>() < eduSystemListLastEditTime) {
            NetRequest.request(BaseApplication.getApplication(), Napiv2_user_getedusystemlist.Input.buildInput(),
                    GradeEditSyncCallback(eduSystemListLastEditTime), GradeEditErrorCallback())
        } else {
            GradeCatalog.loadEduSystemList()
        }
    }

    private fun checkEditGrade(eitGradeTimeInfo: AppConfigDelay.EitGradeTimeInfo?) {
        if (eitGradeTimeInfo != null) {
            PreferenceHelper.setLong(LivePreference.KEY_T_TIMESTAMP, eitGradeTimeInfo.Ttimestamp)
        }
    }

    private fun needUserGradeSync(gradeUcloud: Int): Boolean {
        // Example: logged in, current grade 3 and server 4 gives true. A server value of 0 or 255
        // always gives false, and so does a logged-out user.
        return if (LoginManager.getInstance().isLoggedIn) {
            GradeHelper.getCurrentGrade() != gradeUcloud && gradeUcloud != 0 && gradeUcloud != 255
        } else false
    }

    private fun saveEvaluateDialog(config: AppConfigDelay) {
        val callStrategy = config.callStrategy
        if (callStrategy != null) {
            // The server sends 1 for on. Any other value, including 0, stores false.
            PreferenceHelper.setBoolean(IndexPreference.KEY_EVALUATE_DIALOG_SWITCHER, callStrategy.hit == 1L)
            PreferenceHelper.setBoolean(IndexPreference.KEY_EVALUATE_DIALOG_WHOLE_HIT_SWITCHER, config.callStrategy.wholeHit == 1L)
            PreferenceHelper.setBoolean(IndexPreference.KEY_EVALUATE_DIALOG_CORRECT_HIT_SWITCHER, config.callStrategy.correctHit == 1L)
        }
    }

    private fun saveVipInfo(config: AppConfigDelay) {
        PreferenceHelper.setLong(IndexPreference.KEY_VIP_STATUS, config.vipInfo.status)
        PreferenceHelper.setLong(IndexPreference.KEY_VIP_START_TIME, config.vipInfo.startTime)
    }

    private fun showSelfStudyRoomRedPoint(power: Int) {
        if (PreferenceHelper.getBoolean(CommonPreference.KEY_SELF_STUDY_ROOM)) {
            RedPointStore.notifyListeners(MessagePointType.SELF_STUDY_ROOM)
        }
    }

    private fun saveAbtestToPreference(api: AppConfigDelayApi.AppConfigServerId, nextAbReq: List<String?>?) {
        val abList = JSONArray()
        // Null or empty entries are dropped. A null list still writes "[]", which clears the
        // previous A/B list for this server id.
        if (nextAbReq != null) {
            for (ab in nextAbReq) {
                if (ab != null && ab.length != 0) {
                    abList.put(ab)
                }
            }
        }
        // The key comes from the server id, so each config endpoint keeps its own A/B list.
        PreferenceHelper.setString(api.getPreferenceKey(), abList.toString())
    }

    private fun getDialogType(config: AppConfigDelay): Int {
        var dialogType = 0
        // Example: grade 5 and grade 255 are checked, while 7 and 100 return 0 without reading the
        // show times.
        val grade = GradeHelper.getCurrentGrade()
        // 年级为 7 或 80~254 时不判断过渡弹窗
        if (grade != 7 && (grade < 80 || grade == 255)) {
            // These stored show times are passed on and dereferenced with !! in getShowDialogType.
            // They must be non-null whenever a time-range config is present.
            val login = UserCommon.USER_REGISTER_GRADE_PAGE_LOGIN_SHOW_TIME.get<Long>()
            val logout = UserCommon.USER_REGISTER_GRADE_PAGE_LOGOUT_SHOW_TIME.get<Long>()
            dialogType = getShowDialogType(config, login, logout)
        }
        return dialogType
    }

    /**
     * 需要显示的过渡弹窗类型, 0 为不显示
     */
    private fun getShowDialogType(config: AppConfigDelay, login: Long?, logout: Long?): Int {
        // 未配置过渡弹窗时不显示
        if (config.eitGradeTimeInfo.dialogTimeRangeInfo == null) return 0
        // 已登录用户情况下
        val loggedIn = LoginManager.getInstance().isLoggedIn
        // Seconds, not milliseconds, because each period below is built as dayRange times seconds
        // per day.
        val now = System.currentTimeMillis() / 1000
        val dialogType1 = config.eitGradeTimeInfo.dialogTimeRangeInfo.dialogType1
        val dialogType1Start = dialogType1.startTime
        val dialogType1End = dialogType1.endTime
        // Example: dayRange 3 gives 259200 seconds. The dialog is eligible only if more than that
        // has passed since its last show.
        val dialogType1Period = dialogType1.dayRange * 24 * 3600
        val dialogType1Frequency = dialogType1.frequency
        // 毕业弹窗已展示次数
        val showDialogType1Num = AdDisplayHelper.loadAndFilter(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_NUM_NEW, dialogType1Start, dialogType1End, 1)
        // The gap since the last show must be strictly greater than the period. With dayRange 0,
        // any positive gap passes.
        val showDialogType1 = now - AdDisplayHelper.getLong2(UserCommon.USER_GRADE_TRANSITION_DIALOG_SHOW_LAST_TIME) > dialogType1Period

        //未登录时只判断logout过期时间?
        val finishLogoutDialogShowExpired = AdDisplayHelper.isInRange(dialogType1Start, logout!!, dialogType1End)
        //判断毕业弹窗在有效期内
        val inFinishTimeRange = AdDisplayHelper.isInRange(dialogType1Start, now, dialogType1End)
        //1. 毕业弹窗展示次数小于配置的次数 2. 当前时间减去毕业弹窗展示时间,需要大于配置的间隔
        //3. logout时间不在有效期内
        val isRegisterFinish = inFinishTimeRange && showDialogType1Num < dialogType1Frequency && showDialogType1 && !finishLogoutDialogShowExpired
        //获取补通知弹窗信息
        val dialogType2 = config.eitGradeTimeInfo.dialogTimeRangeInfo.dialogType2
        val dialogType2Start = dialogType2.startTime
        val dialogType2End = dialogType2.endTime
        val dialogType2Period = dialogType2.dayRange * 60 * 60 * 24
        val dialogType2Frequency = dialogType2.frequency
        // 补通知弹窗已展示次数
        val showDialogType2Num = AdDisplayHelper.loadAndFilter(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_NUM_NEW, dialogType2Start, dialogType2End, 2)
        val showDialogType2 = now - AdDisplayHelper.getLong2(UserCommon.USER_GRADE_NOTICE_DIALOG_SHOW_LAST_TIME) > dialogType2Period
        val finishNoticeLoginDialogShowExpired = AdDisplayHelper.isInRange(dialogType2Start, login!!, dialogType2End)
        val inFinishNoticeTimeRange = AdDisplayHelper.isInRange(dialogType2Start, now, dialogType2End)

        // A candidate qualifies only when all four checks hold: now is inside its window, its show
        // count is below frequency, the period has passed, and the stored login or logout time is
        // not inside the window.
        val isLoginFinish = inFinishNoticeTimeRange && showDialogType2Num < dialogType2Frequency && showDialogType2 && !finishNoticeLoginDialogShowExpired
        //获取升级了情况下显示的弹窗
        val dialogType3 = config.eitGradeTimeInfo.dialogTimeRangeInfo.dialogType3
        val dialogType3Start = dialogType3.startTime
        val dialogType3End = dialogType3.endTime
        val dialogType3Period = dialogType3.dayRange * 60 * 60 * 24
        val dialogType3Frequency = dialogType3.frequency
        val showDialogType3Num = AdDisplayHelper.loadAndFilter(UserCommon.USER_UPGRADE_DIALOG_SHOW_NUM_NEW, dialogType3Start, dialogType3End, 3)
        val showDialogType3 = now - AdDisplayHelper.getLong2(UserCommon.USER_UPGRADE_DIALOG_SHOW_LAST_TIME) > dialogType3Period
        val upgradeDialogShowExpired = AdDisplayHelper.isInRange(dialogType3Start, login, dialogType3End)
        val inUpgradeTimeRange = AdDisplayHelper.isInRange(dialogType3Start, now, dialogType3End)
        // Type 3 reuses the same login time as type 2, so one login inside both windows blocks
        // both.
        val isUpgrade = inUpgradeTimeRange && showDialogType3Num < dialogType3Frequency && showDialogType3 && !upgradeDialogShowExpired
        //升级tips相关参数
        val dialogType4 = config.eitGradeTimeInfo.dialogTimeRangeInfo.dialogType4
        val dialogType4Start = dialogType4.startTime
        val dialogType4End = dialogType4.endTime
        val dialogType4Period = dialogType4.dayRange * 60 * 60 * 24
        val dialogType4Frequency = dialogType4.frequency
        val showDialogType4Num = AdDisplayHelper.loadAndFilter(UserCommon.USER_UPGRADE_TIPS_SHOW_NUM_NEW, dialogType4Start, dialogType4End, 4)
        val showDialogType4 = now - AdDisplayHelper.getLong2(UserCommon.USER_UPGRADE_TIPS_SHOW_LAST_TIME) > dialogType4Period
        val upgradeTipsDialogShowExpired = AdDisplayHelper.isInRange(dialogType4Start, GradeCatalog.getLastChangeGradeTime(), dialogType4End)
        val inUpgradeTipsTimeRange = AdDisplayHelper.isInRange(dialogType4Start, now, dialogType4End)
        // Type 4 also requires the last grade change to come before the window starts. A change
        // inside the window already fails the range check.
        val isLoginUpgradeTips = inUpgradeTipsTimeRange && GradeCatalog.getLastChangeGradeTime() < dialogType4Start && showDialogType4Num < dialogType4Frequency && showDialogType4 && !upgradeTipsDialogShowExpired
        // All four candidates are computed whatever the login state, but only two can win.
        // Logged-out users get 1, then 4; logged-in users get 2, then 3; otherwise 0.
        return if (!loggedIn) {
            //未登录状态展示毕业弹窗或升级tips
            if (isRegisterFinish) 1 else if (isLoginUpgradeTips) 4 else 0
            //已登录状态展示补通知弹窗或升级弹窗
        }else{
            if (isLoginFinish) 2 else if (isUpgrade) 3 else 0
        }
    }
}
