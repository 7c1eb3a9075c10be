/*
 * Builds Android Intents that open the image-search and correction screens, each method delegating
 * to the target activity's own factory. Image bytes, crop rectangles and source tags are passed on
 * positionally, so each argument's meaning is set by the receiving activity. Handling of a null
 * context differs: some methods return null themselves, others hand the null on. The
 * correction-loading path clears CorrectResult before building its intent.
 */
package app.search.intent

import android.content.Context
import android.content.Intent
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectV2CorrectionLoadingActivity
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity
import com.baidu.homework.activity.search.newsearchv3.correct.result.CorrectResult
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2SearchCorrectionLoadingActivity

object SearchIntentKt {
    /**
     * Java callers get overloads that may leave out extraInfo, extraTag and extraFlag, which then
     * default to empty strings and false; the return value is whatever the activity factory
     * returns, possibly null.
     */
    @JvmStatic
    @JvmOverloads
    fun createManyIntent(context: Context?, imgData: ByteArray?, type: Int, tag: String?, rectArr: IntArray?, flag: Boolean, extraData: ByteArray?, source: String?, info: String?, extra: String?, extraInfo: String? = "", extraTag: String? = "", extraFlag: Boolean = false): Intent? {
        return NewV2PicManySearchActivity.createIntent(context, imgData, type, tag, rectArr, flag, extraData, source, info, extra, extraInfo, extraTag, extraFlag)
    }
    // flag is accepted but not forwarded
    @JvmStatic
    fun createManyResultIntent(context: Context, sid: String, imgData: ByteArray, pid: String, tid: String, flag: Boolean = false): Intent = NewV2PicManySearchActivity.createResultIntent(context, sid, imgData, pid, tid)
    // option is accepted but not forwarded
    @JvmStatic
    @JvmOverloads
    fun createSingleIntent(context: Context?, imgData: ByteArray?, type: Int, subType: Int, rectArr: IntArray?, flag: Boolean, tag: String?, source: String?, info: String?, extraFlag: Boolean, extra: String? = "", extraInfo: String? = "", option: Int = 0): Intent {
        // The parameter order here (subType before rectArr, flag before tag) matches the helper's
        // order exactly, so reordering either side would silently swap same-typed values.
        return NewV2DraroLioActivity.intentHelper.createIntent(context, imgData, type, subType, rectArr, flag, tag, source, info, extraFlag, extra, extraInfo)
    }
    @JvmStatic
    fun createSingleResultIntent(context: Context, sid: String, pid: String, imgData: ByteArray): Intent = NewV2DraroLioActivity.intentHelper.createResultIntent(context, sid, pid, imgData)
    @JvmStatic
    fun createIntent(context: Context?, imgData: ByteArray?, type: Int, flag: Boolean, subType: Int, rectArr: IntArray?, option: Int, tag: String?, source: String?, info: String?, extra: String?): Intent? {
        // The reset runs before the intent is created, each time this entry point is used.
        CorrectResult.reset()
        return CorrectV2CorrectionLoadingActivity.createIntent(context, imgData, type, flag, subType, rectArr, option, tag, source, info, extra)
    }
    @JvmStatic
    fun createCorrectIntent(context: Context?): Intent? {
        // A null context yields null; otherwise the intent carries no extras.
        return if (context != null) Intent(context, NewV2CorrectSearchActivity::class.java) else null
    }

    @JvmStatic
    fun createMultiCorrectIntent(context: Context, multiList: List<FuseMultiV2Model>, errTestNum: String?): Intent {
        // ArrayList(multiList) copies the list, so the factory always gets an ArrayList even when
        // the caller passes another List type.
        return NewV2CorrectMultiSearchActivity.createIntent(context, 31, ArrayList(multiList), errTestNum)
    }
    @JvmStatic
    @JvmOverloads
    fun createSearchManyCorrectionLoadingIntent(context: Context?, imgData: ByteArray?, type: Int, tag: String?, rectArr: IntArray?, flag: Boolean, source: String?, info: String?, extra: String?, extraInfo: String?, extraFlag: Boolean = false): Intent? {
        // Unlike createManyIntent, a null context here returns null without calling the activity
        // factory.
        return if (context == null) null else NewV2SearchCorrectionLoadingActivity.createIntent(context, imgData, type, tag, rectArr, flag, source, info, extra, extraInfo, extraFlag)
    }
}
