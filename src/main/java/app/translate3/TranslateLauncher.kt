/*
 * Holds search identifiers for a translation entry, reports them as a statistics event and opens
 * the translate load screen.
 */
package app.translate3

import android.content.Context
import android.content.Intent
import app.stat2.StatisticsLogger
import com.baidu.homework.common.camerasdk.CameraIntents
import com.homework.translate.TranslateLoadActivity
import translate.page.EntryPage
import translate.page.TakePictureMode
import translate.page.TranslateDirection

class TranslateLauncher(val context: Context) {

    var queryType: String? = ""
    var sid: String? = ""
    /** The text of the question the translation starts from. */
    var searchText: String? = ""

    /**
     * Sends fixed key/value pairs after the channel and the value 100, with a null sid or
     * queryType written as an empty string.
     */
    fun logEvent(channel: String) {
        StatisticsLogger.logEvent(
            channel, 100, "mSid", sid ?: "", "FanyiSid", "", "serveset", "", "select",
            "1", "querytype", queryType ?: ""
        )
    }

    /**
     * The intent carries jpgBytes with a fixed picture-translation mode and an English-to-Chinese
     * direction.
     */
    fun openTranslate(jpgBytes: ByteArray?, scan: Boolean, url: String?, curVideoPosition: String?) {
        val intent = TranslateLoadActivity.intentFactory.createIntent(
            context, jpgBytes, 0,
            CameraIntents.getSearchModeIds(),
            TakePictureMode.TAKE_PICTURE_TRANSLATE,
            TranslateDirection.ENGLISH_TO_CHINESE,
            "12", EntryPage.OTHER_PAGE,
            0, false
        )
        context.startActivity(intent)
    }

}
