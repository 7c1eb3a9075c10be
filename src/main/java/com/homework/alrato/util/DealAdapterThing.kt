/*
 * Turns ad exposure, click and close events into reports through ReportUtil and AdReporter,
 * keeping per-slot state on the CodePos. dealExposure stamps adExposureTime, and click and close
 * use it to work out elapsed durations, so exposure should be handled first. Every method does
 * nothing when adPos or pos is null.
 */
package com.homework.alrato.util

import com.homework.alrato.AdFormat
import com.homework.alrato.core.BaseAlraToSpot
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.model.local.ClickExtraInfo
import com.homework.alrato.splash.AlraToSplash
import com.homework.alrato.strategy.AdReporter

/**
 * 处理适配器的东西
 */
object DealAdapterThing {

    /**
     * Splash spots report a skip or a close depending on isADSkip; every other spot reports a
     * close. The duration is the current time minus adExposureTime, e.g. shown at 10000 ms and
     * closed at 15000 ms gives 5000.
     */
    fun dealClose(spot: BaseAlraToSpot?, pos: CodePos?, adPos: AdPos?, adType: AdFormat) {
        if (adPos != null && pos != null) {
            if (spot is AlraToSplash) {
                if (spot.isADSkip) {
                    ReportUtil.reportAdSkip(
                        adType,
                        pos,
                        System.currentTimeMillis() - pos.adExposureTime,
                        adPos
                    )
                } else {
                    ReportUtil.reportAdClose(
                        adType,
                        pos,
                        System.currentTimeMillis() - pos.adExposureTime,
                        adPos
                    )
                }
            } else {
                ReportUtil.reportAdClose(
                    adType,
                    pos,
                    System.currentTimeMillis() - pos.adExposureTime,
                    adPos
                )
            }
        }
    }

    fun dealExposure(adPos: AdPos?, pos: CodePos?, adType: AdFormat, styleType: Int = 0) {
        if (adPos != null && pos != null) {
            // Repeated exposure callbacks for the same CodePos report only once and keep the first
            // exposure time.
            if (!pos.hasReportShow) {
                pos.adExposureTime = System.currentTimeMillis()
                pos.hasReportShow = true

                ReportUtil.reportAdShow(
                    adType,
                    pos,
                    adPos,
                    styleType
                )
                AdReporter.onAdExposed(adPos)
            }
        }
    }

    fun dealClick(adPos: AdPos?, pos: CodePos?, adType: AdFormat, styleType: String?, clickExtraInfo: ClickExtraInfo) {
        if (adPos != null && pos != null) {
            // The first click on a CodePos is tagged "100000" and later clicks "100001".
            // hasClicked is set only after the report, so the first report still sees false.
            val clickID = if (!pos.hasClicked) "100000" else "100001"
            ReportUtil.reportAdClick(
                adType,
                pos,
                System.currentTimeMillis() - pos.adExposureTime,
                adPos,
                clickID,
                clickExtraInfo
            )
            pos.hasClicked = true
            AdReporter.onAdClicked(styleType)
        }
    }

}
