/*
 * Builds the AdxAdExchange2 request input for one IMPRequestSlot. It combines slot fields with
 * shared app data from ImpRouter, device and build values, and a stored preference. It returns
 * null when the router has no impCommonData, so callers must handle a missing input. Every
 * argument to buildInput is positional, so their order here must match buildInput's parameter list
 * exactly. Many positions are filled with fixed empty strings or zeros. Slot values override the
 * common data for the grade id when overrideGradeId is not -1, and for the user id when
 * overrideUserId is non-empty.
 */
package com.dradenor.imp.module.util

import android.os.Build
import android.text.TextUtils

import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.DeviceUtils2
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StringUtils
import com.dradenor.imp.IMPFilterPreference
import com.dradenor.imp.models.AdxAdExchange2
import com.dradenor.imp.models.IMPRequestSlot
import com.dradenor.imp.router.ImpRouter
import com.dradenor.imp.util.AppInfoUtils
import com.dradenor.imp.util.AppStoreUtils
import com.dradenor.imp.util.EncryptUtil
import com.dradenor.imp.util.IMPDeviceUtils
import com.dradenor.imp.util.OsTypeUtil
import com.syronix.imp.device.SystemPropertyUtils
import com.dradenor.imp.util.ScreenInchUtils

import kotlin.jvm.JvmStatic

object AdxAdExchange2InputUtil {

    @JvmStatic
    fun createInput(impRequestSlot: IMPRequestSlot): AdxAdExchange2.Input? {
        val impCommonData = ImpRouter.getAppInfo().impCommonData
        // Without common app data no input is built, and the caller gets null.
        if (impCommonData == null) {
            return null
        }
        // The x and y of this real screen size are passed further down as the two screen dimension
        // arguments.
        val size = ScreenInchUtils.getRealSize()
        // Latitude and longitude fall back to 0.0 when their stored strings are empty; otherwise
        // NumberParseUtils parses them. The Android ID goes through EncryptUtil.encrypt before it
        // is passed. pageId is passed at two different positions.
        return AdxAdExchange2.Input.buildInput(
            Build.BRAND,
            Build.MODEL,
            generatePosIdStr(impRequestSlot.posIds),
            impRequestSlot.pageId,
            impCommonData.platform,
            impCommonData.cityCode,
            0,
            "",
            2,
            impCommonData.appIdForImp,
            1,
            impCommonData.webViewUserAgent,
            AppContext.getCuid(),
            impCommonData.cityCode.toString(),
            0,
            NetworkUtils.getNetworkType2(),
            AppInfoUtils.getPNSType(),
            size.x,
            size.y,
            AppContext.context.packageName,
            0,
            if (TextUtils.isEmpty(impCommonData.localLatitude)) 0.0 else NumberParseUtils.parseDouble(
                impCommonData.localLatitude
            ),
            if (!TextUtils.isEmpty(impCommonData.localLongitude)) NumberParseUtils.parseDouble(
                impCommonData.localLongitude
            ) else 0.0,
            Build.VERSION.RELEASE,
            AppContext.context.resources.displayMetrics.density,
            AppContext.getVersionName(),
            "",
            EncryptUtil.encrypt(DeviceUtils2.getAndroidId()),
            "",
            0,
            0,
            0,
            impRequestSlot.pageId,
            if (OsTypeUtil.isMIUI()) OsTypeUtil.OsType.MIUI.name else "",
            AppContext.getChannel(),
            2,
            PreferenceHelper.getInt(IMPFilterPreference.FILTER_ADX_VERSION),
            "",
            if (impRequestSlot.isBackground) 1 else 0,
            "",
            "",
            "",
            "",
            if (DeviceUtils.isPad(AppContext.context)) 2 else 1,
            if (OsTypeUtil.isMIUI()) IMPDeviceUtils.getDeviceToken(AppContext.context) else "",
            AppStoreUtils.getStoreVersion(),
            impRequestSlot.articleId,
            if (impRequestSlot.overrideGradeId == -1) impCommonData.gradeId else impRequestSlot.overrideGradeId,
            "",
            SystemPropertyUtils.getVivoOsVersion(),
            Build.VERSION.SDK_INT,
            impCommonData.localAddr,
            impCommonData.localPOI,
            if (TextUtils.isEmpty(impRequestSlot.overrideUserId)) impCommonData.userId else impRequestSlot.overrideUserId,
            "",
            0,
            "0",
            "",
            0,
            "",
            impRequestSlot.videoid,
            impRequestSlot.teacherid,
            "",
            0,
            0,
            impCommonData.lastChangeGradeTime,
            "",
            impRequestSlot.videoSubjectid,
            impRequestSlot.moduleid,
            impRequestSlot.productid,
            "0",
            "",
            "",
            "",
            "",
            0,
            0,
            "",
            "",
            "",
            "",
            impRequestSlot.overrideActivityId,
            impRequestSlot.overrideSessionId,
            impRequestSlot.overrideBussinessType,
            impRequestSlot.overridePvid,
            impRequestSlot.roomId,
            impCommonData.eduYear,
            impCommonData.eduSystem,
            impCommonData.eduArea,
            impCommonData.zybGroupIds,
            impCommonData.lastCuidChangeTime,
            impCommonData.beforeGradeId,
            impCommonData.appInstallTime,
            impRequestSlot.prePsid
        )
    }

    /**
     * Joins the position ids with commas and leaves out empty entries. A null or empty list gives
     * an empty string.
     */
    private fun generatePosIdStr(posIds: List<String>?): String {
        if (!posIds.isNullOrEmpty()) {
            val sb = StringBuilder()
            // Each kept id gets a comma in front of it, so any non-empty result starts with one
            // extra comma.
            for (posId in posIds) {
                if (!StringUtils.isEmpty(posId)) {
                    sb.append(",")
                    sb.append(posId)
                }
            }
            val res = sb.toString()
            // For ["a", "", "b"] the builder holds ",a,b", and substring(1) returns "a,b". If
            // every id was empty, res stays empty and "" is returned.
            return if (!StringUtils.isEmpty(res)) res.substring(1) else ""
        }
        return ""
    }

}
