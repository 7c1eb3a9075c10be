/*
 * Runs the feedback bottom sheet for the reading translate page and records a submitted result as
 * a statistics event. Each show inflates a new layout, binds its views into the fields, and
 * attaches a FeedbackTextWatcher and this object as click listener; onClick then toggles the two
 * tags or submits. selectedTags and feedbackContent outlive a sheet and are cleared only by a
 * successful submit. The caller sets sid, serveSet and feedbackSourceIndex beforehand, and they
 * are logged as they stand.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog2.DialogFactory
import app.stat2.StatisticsLogger
import com.baidu.homework.R
import com.google.android.exoplayer2.c0_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import translate.page.TakePictureMode
import ui.ToastUtil

/**
 * Feedback
 */
class FeedbackView(
    val context: Context
) : View.OnClickListener {
    var tagOneText: TextView? = null
    var tagTwoText: TextView? = null
    var countText: TextView? = null
    var extraText: TextView? = null
    var inputEdit: EditText? = null
    /**
     * True while the counter is in its 100-or-more state; FeedbackTextWatcher flips it, and each
     * show resets it for the new layout.
     */
    var overLimit = false
    /**
     * One DialogFactory per view, made on first use unless either patch hook supplies one; the
     * same instance opens the sheet and is later asked by onClick to dismiss it.
     */
    val modelLazy: Lazy<DialogFactory> = lazy {
        PatchProxy.proxy(
            arrayOf<Any?>(),
            null,
            changeQuickRedirect,
            false,
            33165,
            arrayOf<Class<*>>(),
            Any::class.java
        ).takeIf { it.isSupported }?.let {
            it.result as DialogFactory
        } ?: kotlin.run {
            PatchProxy.proxy(
                arrayOf<Any?>(),
                null,
                changeQuickRedirect,
                false,
                33164,
                arrayOf<Class<*>>(),
                DialogFactory::class.java
            ).takeIf { it.isSupported }?.let {
                it.result as DialogFactory
            } ?: kotlin.run {
                DialogFactory()
            }
        }
    }

    val model: DialogFactory
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                33155,
                arrayOf<Class<*>>(),
                DialogFactory::class.java
            )
            if (result.isSupported) {
                return (result.result as DialogFactory)
            }
            return modelLazy.value
        }
    var sid: String = ""
    var feedbackSourceIndex: String = ""
    var serveSet: String = ""
    /**
     * Keys "1" and "2" stand for the two tags. Only true is stored, and deselecting removes the
     * key, so an empty map means no tag is selected.
     */
    val selectedTags = HashMap<String, Boolean>()
    var feedbackContent: String = ""

    fun clearSelectedTags() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33160, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        this.selectedTags.clear()
        // setText also fires the attached watcher, which rewrites feedbackContent and resets the
        // counter to 0/100.
        this.inputEdit?.setText("")
        this.feedbackContent = ""
    }

    /**
     * Shows the feedback sheet of the reading translate page; the two tags name the page's usual
     * faults for the mode. The context must be the page's activity.
     */
    fun showReadingTranslateFeedbackDialog(mode: TakePictureMode) {
        if (PatchProxy.proxy(arrayOf<Any?>(mode), this, changeQuickRedirect, false, 33161, arrayOf<Class<*>>(TakePictureMode::class.java), Void.TYPE).isSupported) {
            return
        }
        val view = View.inflate(context, R.layout.app_reading_feedback_dialog, null)
        tagOneText = view.findViewById(R.id.feedback_tag_one_check)
        tagTwoText = view.findViewById(R.id.feedback_tag_two_check)
        when (mode) {
            TakePictureMode.TAKE_PICTURE_TRANSLATE -> {
                tagOneText?.text = "翻译内容看不懂"
                tagTwoText?.text = "翻译内容有遗漏"
            }
            TakePictureMode.TAKE_PICTURE_WORD -> {
                tagOneText?.text = "单词框点击困难"
                tagTwoText?.text = "单词框有遗漏"
            }
            else -> {}
        }
        countText = view.findViewById(R.id.feedback_count)
        inputEdit = view.findViewById(R.id.feedback_input)
        // The new counter view starts in the under-limit state; restored text of 100 or more
        // characters switches it through the watcher.
        overLimit = false
        // Attached before the text is restored below, so the counter shows the restored length at
        // once.
        inputEdit?.addTextChangedListener(FeedbackTextWatcher(this))
        tagOneText?.setOnClickListener(this)
        tagTwoText?.setOnClickListener(this)
        view.findViewById<View>(R.id.feedback_submit).setOnClickListener(this)
        // Tags kept from a sheet closed without submitting show selected again, with the text.
        tagOneText?.isSelected = selectedTags["1"] == true
        tagTwoText?.isSelected = selectedTags["2"] == true
        inputEdit?.setText(feedbackContent)
        val activity = context as Activity
        if (!activity.isFinishing) {
            // If the activity is already finishing, nothing is shown, but the fields above have
            // still been rebound to the unused layout.
            val builder = model.createBottomSheet(activity)
            builder.title = "请提交反馈内容"
            builder.showCloseButton = true
            builder.contentView(view).closeListener(c0_2(this)).build()
        }
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 33162, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val id: Int? = v?.id
        val tags = this.selectedTags
        if (id == R.id.feedback_tag_one_check) {
            // Toggle: a selected tag is unselected and its key dropped; otherwise it is selected
            // and stored.
            if (tags["1"] ?: false == true) {
                v?.setSelected(false)
                tags.remove("1")
            } else {
                v?.setSelected(true)
                tags["1"] = true
            }
        } else if (id == R.id.feedback_tag_two_check) {
            if (tags["2"] ?: false == true) {
                v?.setSelected(false)
                tags.remove("2")
            } else {
                v?.setSelected(true)
                tags["2"] = true
            }
        } else if (id == R.id.feedback_submit) {
            this.feedbackContent = this.inputEdit?.text.toString()
            // A submit with neither text nor tag only shows a toast; the sheet stays open and the
            // state is untouched.
            if (feedbackContent.length == 0 && tags.isEmpty()) {
                ToastUtil.showToast("请选择错误类型或输入反馈内容")
                return
            }
            val sid = this.sid
            val serveSet = this.serveSet
            val feedbackSourceIndex = this.feedbackSourceIndex
            val feedbackContent = this.feedbackContent
            // Each key carries the visible label of its tag when selected, else an empty string;
            // with only tag two selected, key1 is empty and key2 holds that tag's label.
            val tagOne = if (tags.isNotEmpty() && tags["1"] ?: false == true) this.tagOneText?.text.toString() else ""
            val tagTwo = if (tags.isNotEmpty() && tags["2"] ?: false == true) this.tagTwoText?.text.toString() else ""
            StatisticsLogger.logEvent(
                "F52_002", 100,
                "mSid", sid,
                "serveset", serveSet,
                "feedback_source_index", feedbackSourceIndex,
                "feedback_content", feedbackContent,
                "key1", tagOne,
                "key2", tagTwo
            )
            // Dismisses first, then clears tags and text so the next sheet starts empty.
            model.dismissDialog()
            clearSelectedTags()
            ToastUtil.showToast("反馈成功")
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
