/*
 * Handles barcode scan and manual-input events from the camera SDK by building app scheme URLs and
 * launching them through startSearchResult. If the current activity's intent carries the
 * search-book extra, the URL is opened through SearchBookResultActivity and the camera finishes
 * after a successful launch. Otherwise SchemeIntentUtils resolves it. The companion also builds
 * the search-book camera intent that sets that extra, and embeds cameraFrom JSON in it that
 * parseCameraFrom later reads back as pageFrom.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import com.baidu.homework.activity.search.book.SearchBookResultActivity
import com.baidu.homework.activity.search.newsearchv3.correct.MultiTaskRunnable
import com.baidu.homework.common.camera.ZybSearchCameraActivity
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.dradenor.camera.enter.event.IScanCodeEvent
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.scan.CameraScanEnum
import com.dradenor.gson.GsonUtils
import com.dradenor.permission.CallBack
import app.abtest4.AbTestGate
import app.grade2.IsbnValidator
import org.json.JSONObject
import ui.ToastUtil
import java.util.Collections

class CameraScanCodeEvent : IScanCodeEvent {

    /**
     * A null unvarnishedJson becomes an empty string, which parseCameraFrom turns into the default
     * "3".
     */
    private fun TransferEntity.resolveCameraFrom(): String =
        parseCameraFrom(unvarnishedJson.orEmpty())

    override fun jumpToInputActivity(
        activity: Activity,
        requestCode: Int,
        transferEntity: TransferEntity
    ) {
        val scheme = Uri.parse("zyb://tools-vue/page/barcode-input?SupportKeyBoard=1")
            .buildUpon()
            .appendQueryParameter("pageFrom", transferEntity.resolveCameraFrom())
            .build()
            .toString()
        // The camera is finished only in the search-book flow; otherwise it stays under the input
        // page.
        if (startSearchResult(activity, scheme) && activity.intent.isSearchBookIntent()) {
            activity.finish()
        }
    }

    override fun jumpToScanActivity(
        activity: Activity,
        transferEntity: TransferEntity,
        callBack: CallBack<CameraScanEnum>
    ) {
        // While the mode overlay is visible, the barcode is not checked; a MultiTaskRunnable is
        // posted after 500 ms and callBack is not called here directly.
        if (activity is ZybSearchCameraActivity && activity.modeOverlayView?.isVisible() == true) {
            activity.window.decorView.postDelayed(MultiTaskRunnable(1, activity, callBack), 500L)
            return
        }

        val barcode = transferEntity.barcode
        // Only 13-digit barcodes starting with one of the known prefixes are searched
        var isIsbnBarcode = false
        if (!barcode.isNullOrEmpty() && TextUtils.isDigitsOnly(barcode) && barcode.length == 13) {
            // Only the first six entries of isbnPrefixes are checked, so that array needs at least
            // six entries or this loop throws.
            for (index in 0 until 6) {
                if (barcode.startsWith(IsbnValidator.isbnPrefixes[index])) {
                    isIsbnBarcode = true
                    break
                }
            }
        }
        if (!isIsbnBarcode) {
            // A rejected barcode shows a toast and posts the runnable after 1800 ms instead of 500
            // ms, and callBack is not called directly.
            ToastUtil.showToast(activity.getString(2131820805))
            activity.window.decorView.postDelayed(MultiTaskRunnable(1, activity, callBack), 1800L)
            return
        }

        val scheme = Uri.parse("zyb://tools-vue/page/barcode-result")
            .buildUpon()
            .appendQueryParameter("barcode", barcode)
            .appendQueryParameter("pageFrom", transferEntity.resolveCameraFrom())
            .appendQueryParameter("searchType", "90")
            .build()
            .toString()

        val launched = startSearchResult(activity, scheme)
        // FINISH when an activity was started, CONTINUE when the scheme could not be resolved; the
        // callback runs before any finish().
        val cameraAction = if (launched) {
            CameraScanEnum.CAMERA_SCAN_FINISH
        } else {
            CameraScanEnum.CAMERA_SCAN_CONTINUE
        }
        callBack.call(cameraAction)

        if (launched && activity.intent.isSearchBookIntent()) {
            activity.finish()
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun createCameraIntent(context: Context, pageFrom: String): Intent {
            // The same string names the inserted mode 4 and the builder.
            val titleText = context.getString(2131820806)
            val baseModes = CameraIntents.getSearchModes().toMutableList()
            // Sorts by mode id, largest first, e.g. ids [4, 20, 7, 9] become [20, 9, 7, 4].
            baseModes.sortWith(
                Collections.reverseOrder(Comparator<Pair<Int, String>> { modeA, modeB -> modeA.first.compareTo(modeB.first) })
            )

            // Modes 7, 4, 20 and the configured tier come first, the rest keep their order
            val reorderedModes = arrayListOf<Pair<Int, String>>()
            baseModes.removePairByType(7)?.let {
                reorderedModes.add(it)
            }
            // Mode 4 is always added with titleText; a type 4 entry already in baseModes is not
            // removed and stays among the rest. Tracing [20, 9, 7, 4] with tier 9 gives [7,
            // (4,title), 20, 9, 4].
            reorderedModes.add(Pair(4, titleText))
            baseModes.removePairByType(20)?.let {
                reorderedModes.add(it)
            }
            // Nothing is added if the tier id is absent or was already taken as 7 or 20.
            baseModes.removePairByType(AbTestGate.getTier())?.let {
                reorderedModes.add(it)
            }
            reorderedModes.addAll(baseModes)

            val params = JSONObject().apply {
                // Uses the same "3" default as parseCameraFrom.
                val resolvedFrom = pageFrom.ifEmpty {
                    "3"
                }
                put("cameraFrom", resolvedFrom)
                put("referer", "camera")
            }.toString()

            // The extra set here is what isSearchBookIntent reads in later scan events.
            return CameraIntentHelper.createCameraIntentBuilder(context)
                .searchModes(*reorderedModes.toTypedArray())
                .unvarnishedJson(params)
                .searchType(4).name(titleText)
                .build()
                .putExtra("extra_search_book_camera", true)
        }

        /**
         * Returns false only when the scheme cannot be parsed into an intent; the search-book
         * branch always returns true. Exceptions from startActivity propagate.
         */
        fun startSearchResult(activity: Activity, url: String): Boolean {
            val intent = if (activity.intent.isSearchBookIntent()) {
                SearchBookResultActivity.IntentFactory().createSearchBookIntent(activity, url)
            } else {
                SchemeIntentUtils.parseSchemeIntent(activity, url) ?: return false
            }
            activity.startActivity(intent)
            return true
        }

        @JvmStatic
        fun Intent?.isSearchBookIntent(): Boolean {
            // A null intent or a missing extra gives false.
            return this?.getBooleanExtra("extra_search_book_camera", false) == true
        }

        fun MutableList<Pair<Int, String>>.removePairByType(type: Int): Pair<Int, String>? {
            // Removes only the first pair with that id and returns it, or null with the list
            // unchanged.
            val index = indexOfFirst { it.first == type }
            return if (index >= 0) removeAt(index) else null
        }

        fun parseCameraFrom(unvarnishedJson: String): String {
            // Malformed JSON or any thrown exception yields "", which then becomes "3", so the
            // result is never empty.
            return runCatching {
                GsonUtils.fromJsonSafe(unvarnishedJson, TransferEntityJson::class.java)?.cameraFrom.orEmpty()
            }.getOrDefault("").ifEmpty {
                "3"
            }
        }
    }
}
