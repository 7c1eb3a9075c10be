/*
 * Implements the translate service registered at /translate/load: it starts the camera flow for
 * translation, opens word and sentence detail pages in ZybWebActivity, and stores a translation as
 * a search record. Both start methods build a camera intent with search type 7, a mode list and an
 * optional refer, launch it with a transition and then finish the calling activity, so callers
 * must expect to be closed. Most public methods first offer the call to PatchProxy and return
 * early when it reports isSupported. getLastTranslateTime reads the static
 * PerformanceMonitors.sClickTackPicTime, and release resets it to 0.
 */
package com.baidu.homework.router

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.newsearchv3.utils.SearchAbUtils
import com.baidu.homework.activity.user.BitUtils
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.camera.CameraIntentLauncher
import com.baidu.homework.common.camerasdk.CameraIntentHelper
import com.baidu.homework.common.utils.TimeUtils
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.router.TranslateService
import com.homework.translate.sentence.TranslateSentenceActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.camera.entity.CustomConfigEntity
import com.dradenor.camera.statics.PerformanceMonitors
import app.search.cache2.SearchRecordCache
import app.stats.StatReporter
import stats.LoginManager
import java.util.Arrays

@Route(path = "/translate/load")
class TranslateServiceImpl : TranslateService {
    override fun init(context: Context?) {
    }

    override fun startTranslate(context: Context?, withRefer: Boolean, refer: String?, modes: IntArray?) {
        // withRefer is boxed as a byte, 1 or 0, in the argument array, while the type array names
        // primitive boolean.
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, (if (withRefer) 1 else 0).toByte(), refer, modes),
                this,
                changeQuickRedirect,
                false,
                24941,
                arrayOf<Class<*>>(
                    Context::class.java,
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    IntArray::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null or non-Activity context returns silently, since the flow ends with finish(),
        // which needs an Activity.
        if (context !is Activity) {
            return
        }

        // A null modes falls back to {2, 7}; an empty array is passed on unchanged.
        val searchModes = modes ?: intArrayOf(2, 7)
        // Arrays.copyOf gives the builder a copy, spread into its varargs, so the caller's array
        // is not handed over.
        val cameraIntentBuilder = CameraIntentHelper
            .createCameraIntentBuilder(context)
            .searchModes(*Arrays.copyOf(searchModes, searchModes.size))
            .searchType(7)
        val configEntity = CustomConfigEntity()
        // refer is set only when withRefer is true and refer is non-null: withRefer=false with
        // refer="x" leaves configEntity.refer untouched.
        if (withRefer && refer != null) {
            configEntity.refer = refer
        }
        val intent = cameraIntentBuilder.customConfig(configEntity).build()

        CameraIntentLauncher.startActivityWithTransition(context, intent)
        // The caller is closed only after the camera activity has been started.
        context.finish()
    }

    override fun startTranslateFromActivity(
        activity: ZybBaseActivity?,
        withRefer: Boolean,
        refer: String?,
        modes: IntArray?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, (if (withRefer) 1 else 0).toByte(), refer, modes),
                this,
                changeQuickRedirect,
                false,
                24940,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    IntArray::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Unlike startTranslate there is no default mode list: a null modes or a destroyed
        // activity returns without launching anything.
        if (activity!!.isDestroyed() || modes == null) return

        val cameraIntentBuilder = CameraIntentHelper
            .createCameraIntentBuilder(activity)
            .searchModes(*Arrays.copyOf(modes, modes.size))
            .searchType(7)
        val configEntity = CustomConfigEntity()
        if (withRefer && refer != null) {
            configEntity.refer = refer
        }
        val intent = cameraIntentBuilder.customConfig(configEntity).build()

        CameraIntentLauncher.startActivityWithTransition(activity, intent)
        activity.finish()
    }

    override fun getLastTranslateTime(): Long {
        // Returns the last value stored in the static field; after release() it reads 0 until
        // something writes it again.
        return PerformanceMonitors.sClickTackPicTime
    }

    override fun release() {
        PerformanceMonitors.sClickTackPicTime = 0
    }

    /**
     * Reports the duration as a stat event under the event name, with the step as its code.
     */
    override fun doMonitorEvent(event: String?, duration: Long, step: Int) {
        StatReporter.getInstance().reportStat(event, step, duration.toString())
    }

    /**
     * Registered means usable: app.utils.TranslateConverter.isServiceReady answers true once this
     * service is found.
     */
    override fun isEnabled(): Boolean = true

    override fun openTranslateByType(mode: Int, text: String?, context: Context?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, mode, text),
                this,
                changeQuickRedirect,
                false,
                24942,
                arrayOf<Class<*>>(Context::class.java, Int::class.javaPrimitiveType!!, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Casts context to Activity and builds an ADXClickHelper.ClickContext from mode and text;
        // the result of isPreClickHandled is discarded.
        ADXClickHelper.ClickContext(context as Activity, mode, text).isPreClickHandled()
    }

    override fun openTranslateDetail(context: Context?, sid: String?, word: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, sid, word),
                this,
                changeQuickRedirect,
                false,
                24945,
                arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Uri.encode escapes sid and word before they go into the query string of the word-detail
        // page.
        val url = String.format(
            "zyb://tools-vue/page/english-word-detail?comefrom=translate&SupportKeyBoard=1&hideNativeTitleBar=1" +
                    "&sid=%s&word=%s",
            Uri.encode(sid),
            Uri.encode(word)
        )
        // A null or empty word opens nothing, and the ?. below also turns a null context into a
        // no-op.
        if (word == null || word.length == 0) {
            return
        }
        context?.startActivity(ZybWebActivity.createIntent(context, url))
    }

    override fun startSentenceTranslate(context: TranslateSentenceActivity?, sid: String?, sentence: String?, serveset: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, sid, sentence, serveset),
                this,
                changeQuickRedirect,
                false,
                24944,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java, String::class.java, String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only sentence goes through Uri.encode; sid and serveset are inserted as given.
        context?.run {
            startActivity(
                ZybWebActivity.createIntent(
                    this, "zyb://tools-vue/page/sentence-detail?sid=$sid&sentence=${Uri.encode(sentence)}&serveset=$serveset" +
                            "&comefrom=translate_result_sentence&hideNativeTitleBar=1"
                )
            )
        }
    }

    override fun getTranslateKey(): String {
        return PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false, 24947, arrayOf<Class<*>>(), String::class.java
        ).run {
            // Falls back to SearchAbUtils.buildAbJson with the key translate.
            if (isSupported) result as String else SearchAbUtils.buildAbJson("translate")
        }
    }

    override fun saveTranslateResult(result: TranslateResultBean?, bitmap: ByteArray?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(result, bitmap),
                this,
                changeQuickRedirect,
                false,
                24946,
                arrayOf<Class<*>>(
                    TranslateResultBean::class.java, ByteArray::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both the result and the image bytes are needed to save anything.
        if (result == null || bitmap == null) return
        if (result.encode == 1) return//不做存储
        // record type flag depends on the query type
        val subject = if (result.queryType == 7L) 64 else 128
        val model = SearchRecordModel()
        // Count, size, query and video tag are fixed at zero or empty; the record is identified by
        // pid and sid and stamped with the server time.
        model.resultCnt = 0
        model.height = 0
        model.width = 0
        model.pid = result.picture.pid
        model.query = ""
        model.sid = result.sid
        model.time = TimeUtils.getServerTimeMillis()
        // type packs 0 with the subject flag chosen above: queryType 7 packs 64, and queryType 3
        // packs 128.
        model.type = BitUtils.pack(0, subject)
        // The uid is read from LoginManager and converted to Long.
        model.uid = LoginManager.getInstance().uid.toLong()
        model.subjectId = 3
        model.videoTag = 0
        // Any exception thrown while handing the record to SearchRecordCache is swallowed, so the
        // caller gets no signal of a failed save.
        try {
            SearchRecordCache.saveRecordAsync(model, bitmap)
        } catch (ignored: Exception) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
