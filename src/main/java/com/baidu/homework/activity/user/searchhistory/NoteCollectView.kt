/*
 * Shows an entry card for the wrong-question notebook. Its title, subtitle, label and target page
 * are loaded from the server each time the host activity resumes, and the page opens on a tap.
 * Construction registers the view as a lifecycle observer, onFinishInflate binds the child views
 * and the click listener, and onResume triggers obtainNoteCollectInfo. A response fills the texts
 * plus versionNo, hasRedDot and noteBookUrl. The click handler reads those three fields: it logs
 * hasRedDot, stores versionNo so the label stays hidden afterwards, and opens noteBookUrl or a
 * fallback page in a web activity.
 */
package com.baidu.homework.activity.user.searchhistory

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.core.parser.StatTextHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.R
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.hideView
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.showView
import com.baidu.homework.activity.search.newsearchv3.whole.SearchClickListener
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.PracticeFavoriteInfo
import com.baidu.homework.common.utils.PreferenceUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import report.PracticeReport
import app.stat2.StatisticsLogger

class NoteCollectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr : Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) , DefaultLifecycleObserver {
    /**
     * seqNo of the last loaded data, which stays 0 until a response arrives.
     */
    private var versionNo = 0
    /**
     * Sent as the reddot value on click. It is 1 when the label was visible after the last load,
     * and 2 otherwise, including before any load.
     */
    private var hasRedDot = 2

    // 错题本标题
    private var mNoteCollectTitle: TextView? = null

    // 错题本副标题
    private var mNoteCollectSubTitle: TextView? = null

    // 错题本标签
    private var mNoteCollectLabel: TextView? = null

    /**
     * The page opened on click. It is filled from the response, or with a fallback deep link on
     * the first click that finds it empty.
     */
    private var noteBookUrl: String? = null

    private var noteView: View? = null

    init {
        // Without a FragmentActivity host nothing observes the lifecycle, so onResume never runs
        // here and no data loads.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onFinishInflate() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                12289,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onFinishInflate()
        // These lookups need the inflated children, so they run after super.onFinishInflate. A
        // missing id leaves its field null, and the null-safe uses below then skip it.
        noteView = findViewById(R.id.layout_note_collect)
        mNoteCollectTitle = findViewById(R.id.tv_note_collect_title)
        mNoteCollectSubTitle = findViewById(R.id.tv_note_collect_sub_title)
        mNoteCollectLabel = findViewById(R.id.tv_note_collect_label)
        noteView?.setOnClickListener(SearchClickListener(this, 4))
    }

    override fun onResume(owner: LifecycleOwner) {
        if (PatchProxy.proxy(
                arrayOf<Any>(owner),
                this,
                changeQuickRedirect,
                false,
                12290,
                arrayOf<Class<*>>(LifecycleOwner::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onResume(owner)
        // Data reloads on every resume, so coming back from the notebook page refreshes the label
        // state.
        obtainNoteCollectInfo()
    }

    /**
     * 加载错题本数据
     */
    private fun obtainNoteCollectInfo() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                12291,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        val input: PracticeFavoriteInfo.Input? = PracticeFavoriteInfo.Input.buildInput()
        NetRequest.request<PracticeFavoriteInfo>(
            context,
            input,
            object : NetRequest.ResponseListener<PracticeFavoriteInfo?>() {
                override fun onResponse(obj: PracticeFavoriteInfo?) {
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(obj),
                            this,
                            changeQuickRedirect,
                            false,
                            12293,
                            arrayOf<Class<*>>(PracticeFavoriteInfo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        // A null body only restores the default title. versionNo, hasRedDot and
                        // noteBookUrl keep their earlier values.
                        if (obj != null) {
                            mNoteCollectTitle?.text = obj.title
                            mNoteCollectSubTitle?.text = obj.subTitle
                            mNoteCollectLabel?.text = obj.tagName
                            versionNo = obj.seqNo
                            // The label hides when its tag name is empty or when the stored
                            // version equals this seqNo. For example, with 5 stored, seqNo 6 and a
                            // tag present, the label shows; after a click stores 6, the next load
                            // hides it.
                            if (PreferenceUtils2.getInt(CommonPreference.KEY_USER_SEARCH_RESULT_NOTE_COLLECT_LABEL_SHOW) == obj.seqNo || TextUtils.isEmpty(
                                    obj.tagName
                                )
                            ) {
                                hideView(mNoteCollectLabel)
                            } else {
                                showView(mNoteCollectLabel)
                            }
                            // Visibility 0 is View.VISIBLE, so this reads back the choice just
                            // made above.
                            hasRedDot =
                                if (mNoteCollectLabel == null || mNoteCollectLabel!!.visibility != 0) 2 else 1
                            noteBookUrl = obj.showFavoriteUrl
                        } else {
                            mNoteCollectTitle?.text = "\u6211\u7684\u9519\u9898\u672c"
                        }
                    }
                }
            },
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(exception: NetException) {
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(exception),
                            this,
                            changeQuickRedirect,
                            false,
                            12295,
                            arrayOf<Class<*>>(NetException::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        // On failure only the default title is set, and the other fields keep what
                        // the last successful load gave.
                        mNoteCollectTitle?.text = "\u6211\u7684\u9519\u9898\u672c"
                    }
                }
            }
        )
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun onNoteCollectClick(view: NoteCollectView?, clickedView: View?) {
            handleNoteCollectClick(view, clickedView)
        }

        private fun handleNoteCollectClick(
            paramNoteCollectView: NoteCollectView?,
            paramView: View?
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(paramNoteCollectView, paramView),
                    null,
                    changeQuickRedirect,
                    true,
                    12292,
                    arrayOf<Class<*>>(
                        NoteCollectView::class.java,
                        View::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }

            // The view must be non-null here. hasRedDot is logged before the preference below
            // changes, so the event reflects what the user saw.
            StatisticsLogger.logEvent(
                "PRAC_COLLECT_CLICK",
                "grade",
                StatTextHelper.b(),
                "reddot",
                paramNoteCollectView!!.hasRedDot.toString()
            )
            // A second patch check guards only this extra event.
            if (!PatchProxy.proxy(
                    arrayOf<Any>(),
                    null,
                    PracticeReport.changeQuickRedirect,
                    true,
                    12316,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                StatisticsLogger.logEvent("F64_015_2")
            }
            //  更新错题本最新版本号，标签红点不再显示
            PreferenceUtils2.setInt(
                CommonPreference.KEY_USER_SEARCH_RESULT_NOTE_COLLECT_LABEL_SHOW,
                paramNoteCollectView.versionNo
            )
            // If the click comes before any response, the value stored above is 0. The fallback is
            // written back to the field, so the offline event is logged only on the first click
            // that finds the URL empty.
            if (TextUtils.isEmpty(paramNoteCollectView.noteBookUrl)) {
                paramNoteCollectView.noteBookUrl =
                    "zyb://learn-vue/page/wrong-question-book-index?hideNativeTitleBar=1&comefrom=safety&ZybScreenFull=1"
                StatisticsLogger.logEvent(
                    "ZYB_PRACTICE_OFFLINE",
                    "pos",
                    "practice_22"
                )
            }
            // The URL passes through AppEnvironment.toH5Url, and the intent is built and started
            // from the view's own context.
            paramNoteCollectView.context.startActivity(
                ZybWebActivity.createIntent(
                    paramNoteCollectView.context,
                    AppEnvironment.toH5Url(paramNoteCollectView.noteBookUrl)
                )
            )
        }
    }
}
