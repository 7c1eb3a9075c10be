/*
 * Dispatches clicks for many unrelated owners by the action code given at construction, casting
 * target to the type each branch needs; any code not listed is treated as a ResultAiActivity and
 * finishes it. Most branches just forward to a method or static handler on the target. Two carry
 * real logic: code 6 decides whether a mis-click on an ad reopens the ad-free offer, using the
 * position's config, today's recorded mis-click count and a probability, and code 7 prepares an
 * image file for the current multi-search item and starts the crop screen for result code 1001. A
 * target of the wrong type throws ClassCastException on click.
 */
package app.ad

import ad.AdFreeDialog
import ad.AdFreeHelper
import ad.frequency.AdFreeConfigHolder
import ad.frequency.AdFrequencyRecorder
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import app.crop.CropIntentBuilder
import app.search.share.ShareStatistics
import com.baidu.homework.activity.search.newsearchv3.ai.ResultAiActivity
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.activity.search.newsearchv3.multi_correct.widget.MultiCorrectV2ItemView
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.photo.core.ImageProcessor
import com.baidu.homework.common.photo.core.PhotoConstants
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.TimeUtils
import com.baidu.homework.index.indexsearch.widget.FeedHotBookAdapter
import com.homework.activity.AISearchMiddleActivity
import com.homework.alrato.flow.feedback.AlraToReportDialog
import com.homework.alrato.model.AdPosFrequencyModel
import com.homework.alrato.util.AdEventLogger
import com.homework.translate.TranslateAiBottomView
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.statics.CameraStatistic
import com.dradenor.camera.view.CameraViewControlLayout
import com.dradenor.parent.activity.practice.PracticeChineseFragment
import com.dradenor.parent.activity.practice.widget.PracticeMathChapterCardView
import java.io.File
import java.util.Random

/**
 * Holds nothing but target and action, so the same instance can be attached to several views
 * sharing that pair.
 */
class ViewClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val adReport = target as AlraToReportDialog
                // Runs the confirm callback before dismissing; code 0 in ActionClickListener2 only
                // dismisses.
                adReport.adActionListener.onConfirm()
                adReport.dialogManager.dismissDialog()
            }

            1 -> {
                val middleActivity = target as AISearchMiddleActivity
                middleActivity.onCloseClick()
            }

            2 -> {
                val aiSearchBottom = target as TranslateAiBottomView
                TranslateAiBottomView.onEditEndCancelClick(aiSearchBottom, v)
            }

            3 -> {
                val layout = target as CameraViewControlLayout
                CameraViewControlLayout.onControlClick(layout, v)
            }

            4 -> {
                val fragment = target as PracticeChineseFragment
                PracticeChineseFragment.onGradeInfoClick(fragment, v)
            }

            5 -> {
                val cardView = target as PracticeMathChapterCardView
                PracticeMathChapterCardView.onPrintButtonClick(cardView, v)
            }

            6 -> {
                val adFreeDialog = target as AdFreeDialog
                try {
                    // Errors from dismissing are ignored so the decision below always runs.
                    adFreeDialog.dialog?.dialog?.dismiss()
                } catch (e: Exception) {
                }
                val adPos = adFreeDialog.adPos
                val adId = adPos.adId
                val adFreeConfig = adPos.adFreeConfig
                // 免广弹窗未开启，或当天误点次数已达到触发上限时，不再弹出免广
                var reachLimit = false
                // A position without ad-free config, or with the popup flag not equal to 1, is
                // treated as at the limit, so the offer is never shown for it.
                if (adFreeConfig != null && adFreeConfig.adFreePopupEnabled == 1) {
                    val frequencyModel = AdFreeConfigHolder.frequencyModel
                    // The daily cap applies only when dailyNextTimeTrigCnt is positive and a
                    // non-empty wrong-click map exists; otherwise reachLimit stays false.
                    if (adFreeConfig.dailyNextTimeTrigCnt > 0 && frequencyModel != null
                        && frequencyModel.popAdFreeDialogWrongClickMap != null
                        && !frequencyModel.popAdFreeDialogWrongClickMap.isEmpty()
                    ) {
                        val model: AdPosFrequencyModel.FrequencyModel? =
                            frequencyModel.popAdFreeDialogWrongClickMap[adId]
                        // A stored count is used only if its date equals today's formatted date,
                        // so a record from an earlier day is ignored. Example: cap 3 with count 3
                        // stored today sets reachLimit; the same count stored yesterday does not.
                        if (model != null && TimeUtils.formatDateTime(System.currentTimeMillis()) == model.dayDeviceDate
                            && model.dayDeviceCount >= adFreeConfig.dailyNextTimeTrigCnt
                        ) {
                            reachLimit = true
                        }
                    }
                } else {
                    reachLimit = true
                }
                // 0：不弹免广；100：未达上限时必弹；其它：按配置概率弹出
                val nextTimeMode = adFreeDialog.nextTimeProb
                // Mode 0 never offers ad-free, even under the limit; only the event is reported.
                if (nextTimeMode == 0) {
                    AdEventLogger.reportAdEvent(adFreeDialog.adPos, 1, 2)
                } else if (nextTimeMode == 100) {
                    if (reachLimit) {
                        AdEventLogger.reportAdEvent(adFreeDialog.adPos, 1, 2)
                    } else {
                        // The mis-click is counted before the offer opens, so it already counts
                        // toward the cap on the next click.
                        AdFrequencyRecorder.countDailyWrongClick(adFreeDialog.adPos.adId)
                        AdFreeHelper.showAdFree(
                            2,
                            adFreeDialog.source,
                            adFreeDialog.adPos,
                            adFreeDialog.activity,
                            adFreeDialog.listener
                        )
                    }
                } else {
                    // nextInt(100) yields 0 to 99, so a nextTimeProb of 30 shows the offer for 30
                    // of 100 values (0 to 29); 0 never shows it and 100 or more always does while
                    // under the limit.
                    val nextInt = Random().nextInt(100)
                    val currentAdPos = adFreeDialog.adPos
                    // !reachLimit is tested first; reachLimit is false only when adFreeConfig is
                    // non-null, so nextTimeProb is read from an existing config.
                    if (!reachLimit && nextInt < currentAdPos.adFreeConfig.nextTimeProb) {
                        AdFrequencyRecorder.countDailyWrongClick(currentAdPos.adId)
                        AdFreeHelper.showAdFree(
                            2,
                            adFreeDialog.source,
                            adFreeDialog.adPos,
                            adFreeDialog.activity,
                            adFreeDialog.listener
                        )
                    } else {
                        // Reached when at the limit or when the draw misses.
                        AdEventLogger.reportAdEvent(currentAdPos, 1, 2)
                    }
                }
            }

            7 -> {
                val multiSearch = target as NewV2CorrectMultiSearchActivity
                // Logged before any early return below, so the event is recorded even when no
                // image can be prepared.
                ShareStatistics.logSearchResultEvent(
                    "PS_N12_3_2",
                    multiSearch.searchResult,
                    multiSearch.getOcrIndex(),
                    multiSearch.currentPosition.toString()
                )
                val searchResult: FuseResultV2? = multiSearch.searchResult
                val absolutePath: String
                // For imageSource 1 the path is the md5 of imageUrl inside the temp directory, and
                // it is passed to the crop screen as is.
                if (searchResult != null && searchResult.imageSource == 1) {
                    absolutePath = File(
                        DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP),
                        StringUtils.md5(multiSearch.searchResult?.imageUrl)
                    ).absolutePath
                } else {
                    // 将当前题目的图片写入拍照文件后再进入裁剪
                    absolutePath = ImageProcessor.getPhotoFile(PhotoId.ASK).absolutePath
                    // Returns without cropping when there is no current item view or its image
                    // bytes are null or empty.
                    val itemView: MultiCorrectV2ItemView = multiSearch.getCurrentItemView() ?: return
                    val image = itemView.image
                    if (image == null || image.isEmpty()) {
                        return
                    }
                    // Overwrites the shared ASK photo file, which the photo-viewer branch in
                    // ActionClickListener2 also reads.
                    FileUtils.writeBytes(absolutePath, image)
                }
                // Blur and width are read from stored preferences on every click.
                val blur = PreferenceUtils2.getInt(CommonPreference.PHOTO_BLUR)
                val width = PreferenceUtils2.getInt(CommonPreference.PHOTO_WIDTH)
                // The cropped result comes back to the multi-search activity's onActivityResult
                // with request code 1001.
                multiSearch.startActivityForResult(
                    CropIntentBuilder(multiSearch).setImagePath(absolutePath).setBlur(blur).setWidth(width)
                        .setCropType(PhotoConstants.DEFAULT_CROP).enableCrop().setRotatable(true).setQuality(90)
                        .setCompress(true).setSource("ASK").setFrom(2)
                        .build().intent,
                    1001
                )
                // startActivityForResult does not block, so this is set before the crop screen is
                // shown.
                CameraStatistic.CROP_FROM = "3"
            }

            8 -> {
                val layout = target as ConstraintLayout
                // GONE also removes the layout from measuring and layout, not only from view.
                layout.visibility = View.GONE
            }

            9 -> {
                val adapter = target as FeedHotBookAdapter
                adapter.onMoreClick.invoke()
            }

            else -> {
                val resultAi = target as ResultAiActivity
                resultAi.finish()
            }
        }
    }
}
