/*
 * On API 23 and up, asks the OAID provider for the OAID with this task as the callback, and stores
 * the OAID when it is supported. Older devices skip the request. Each completed path ends in
 * uploadDot, which runs the install check and logs a first-start event.
 */
package com.baidu.homework.activity.index.tasks

import android.os.Build
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.InstallStat
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.PreferenceUtil
import com.homework.launchmanager.task.DelayTask
import com.dradenor.oaid.OaidCallack
import com.dradenor.oaid.OaidHelper
import com.dradenor.oaid.OaidResult

class DelayGetOaidTask : DelayTask(3000, "getOaid"), OaidCallack {
    override fun run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                OaidHelper.getOaidProvider().request(BaseApplication.getApplication(), this)
            }else {
                uploadDot()
            }
        } catch (cE: Throwable) {
            cE.printStackTrace()
        }

    }

    override fun onComplete(idSupplier: OaidResult) {
        if (idSupplier.isSupported()) {
            val oaid = idSupplier.getOAID()
            PreferenceUtil.putString(CommonPreference.KEY_MSA_OAID, oaid)
            uploadDot()
        } else {
            uploadDot()
        }
    }

    private fun uploadDot() {
        InstallStat.check()
        StatisticsLogger.logEvent("USER_FIRST_STARTAPP_IDFA")
    }

}
