/*
 * Loads the math initiation chapter list from the network and shows it in a pull-to-load recycler
 * list. initViews reads origin and lastfrom from the arguments that newInstance builds, then sets
 * up the list and its adapter. loadChapterData runs from the list's update callback, from
 * onResume, from onActivityResult for the practice request code, and from refreshData. Each
 * request is wrapped by the host's ILoadingListener calls, hands the chapters and last chapter to
 * the adapter, then tells the list whether it is empty and whether the load failed. When origin is
 * 0, a scroll listener shows or hides a shadow line at the top.
 */
package com.dradenor.parent.activity.practice

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.widget.SecureLinearLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.base.fragment.BaseLibFragment
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeChapters
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeMathinitiationchapters
import com.dradenor.parent.stat.log
import com.dradenor.parent.widget.XRecyclerPullView
import app.stat2.StatisticsLogger

/**
 * 数学启蒙预习下，新版章节列表Fragment,单独的新版列表页
 */
class PracticeMathInitiationChapterFragment : BaseLibFragment() {
    // UI相关
    private lateinit var mChapterRecyclerView: XRecyclerPullView
    /**
     * Built in initViews. It prefers SecureLinearLayoutManager and falls back to the plain manager
     * if construction of the secure one throws.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Shadow line below the list top. Only the origin-0 scroll listener changes its visibility.
     */
    private lateinit var lineLayout: LinearLayout
    /**
     * Created in initViews with mChapterData and lastChapter. loadChapterData pushes each response
     * into it through updateData.
     */
    private var mAdapter: PracticeMathInitiationChapterRecyclerAdapter? = null

    // 数据相关
    private var mChapterData: MutableList<ParentarithPracticeMathinitiationchapters.PreChaptersItem> = mutableListOf()
    /**
     * Empty default instance given to the adapter when it is created. Later responses reach the
     * adapter through updateData, not through this field.
     */
    private var lastChapter: ParentarithPracticeMathinitiationchapters.PreLastChapter = ParentarithPracticeMathinitiationchapters.PreLastChapter()
    private var mLastChapter: ParentarithPracticeChapters.LastChapter? = null

    //学科ID
    private var mModuleId = 0

    /**
     * Read from the arguments, and 0 when the argument is missing. A value of 0 or 1 picks which
     * event onResume logs, and only 0 adds the shadow scroll listener.
     */
    private var currentOrigin = 0
    private var mFirstClick: Long = 0
    /**
     * Set by the host activity. Because the calls are null-safe, loads still run without any
     * loading view when no listener is set.
     */
    private var loadingListener: ILoadingListener? = null
    private var lastfrom: String = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * getInt gives 0 when this key is absent, and newInstance writes only the other two keys.
         */
        private const val INPUT_MODULE_ID = "moduleId"
        private const val CURRENTORIGIN = "currentOrigin"
        private const val LASTFROM = "lastfrom"
        /**
         * onActivityResult reloads the chapters for this request code whatever the result code is.
         */
        const val REQUEST_CODE_START_PRACTICE = 100
        const val RN = 30

        /**
         * The list's update listener calls this. isFine carries the pull-down flag, but
         * loadChapterData takes no arguments, so every call makes the same request.
         */
        @JvmStatic
        fun triggerChapterLoad(mChapterFragment: PracticeMathInitiationChapterFragment, isFine: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf(mChapterFragment, isFine),
                    null,
                    changeQuickRedirect,
                    true,
                    49188,
                    arrayOf(
                        PracticeMathInitiationChapterFragment::class.java,
                        Boolean::class.javaPrimitiveType
                    ),
                    Void.TYPE
                ).isSupported
            ) return
            mChapterFragment.loadChapterData()
        }

        /**
         * The defaults give origin 0 and an empty lastfrom. Both values go into the arguments
         * Bundle, so they survive re-creation of the fragment and are read back in initViews.
         */
        fun newInstance(origin: Int = 0,lastfrom: String = ""): PracticeMathInitiationChapterFragment {
            val redirect = PatchProxy.proxy(arrayOf(origin, lastfrom), this, changeQuickRedirect, false, 49189, arrayOf(Int::class.javaPrimitiveType, String::class.java), PracticeMathInitiationChapterFragment::class.java)
            return if (redirect.isSupported) {
                redirect.result as PracticeMathInitiationChapterFragment
            } else {
                PracticeMathInitiationChapterFragment().apply {
                    arguments = Bundle().apply {
                        putInt(CURRENTORIGIN, origin)
                        putString(LASTFROM,lastfrom)
                    }
                }
            }
        }


    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_practice_mathinitiation_chapter
    }

    override fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49183, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // When arguments is null, the fields keep their defaults of 0 and an empty string.
        arguments?.run {
            mModuleId = getInt(INPUT_MODULE_ID)
            currentOrigin = getInt(CURRENTORIGIN)
            lastfrom = getString(LASTFROM)?:""
        }

        lineLayout = findViewById(R.id.practice_mathinitiation_chapter_line) as LinearLayout
        mChapterRecyclerView = findViewById(R.id.practice_mathinitiation_chapter_rv) as XRecyclerPullView
        mChapterRecyclerView.apply {
            prepareLoad(RN)
            setCanPullDown(false)
            // 不显示最后一行“没有更多数据了”提示
            setIsAlwaysShowNoMoreHint(false)
            recyclerView.isVerticalScrollBarEnabled = false
            // 禁止越界滑动
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            setOnUpdateListener { isPullDown ->
                triggerChapterLoad(this@PracticeMathInitiationChapterFragment, isPullDown)
            }
        }

        // Only origin 0 gets the shadow behaviour. For any other origin, lineLayout keeps the
        // visibility given by the layout.
        if (currentOrigin == 0) {
            mChapterRecyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (PatchProxy.proxy(
                            arrayOf(recyclerView, dx, dy),
                            this,
                            changeQuickRedirect,
                            false,
                            49192,
                            arrayOf<Class<*>?>(
                                RecyclerView::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            ),
                            Void.TYPE
                        ).isSupported
                    ) return
                    super.onScrolled(recyclerView, dx, dy)
                    // A positive dy means the content moved up as the user scrolled down, so rows
                    // are now hidden under the top edge and the shadow is shown.
                    if (dy > 0) {
                        //显示阴影
                        lineLayout.visibility = View.VISIBLE
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (PatchProxy.proxy(
                            arrayOf(recyclerView, newState),
                            this,
                            changeQuickRedirect,
                            false,
                            49191,
                            arrayOf<Class<*>?>(
                                RecyclerView::class.java,
                                Int::class.javaPrimitiveType
                            ),
                            Void.TYPE
                        ).isSupported
                    ) return
                    super.onScrollStateChanged(recyclerView, newState)
                    // Hides the shadow only once scrolling has stopped and canScrollVertically(-1)
                    // is false, which means the list rests at the very top.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !mChapterRecyclerView.recyclerView.canScrollVertically(-1)) {
                        //不显示阴影
                        lineLayout.visibility = View.GONE
                    }
                }
            })
        }


        // If constructing SecureLinearLayoutManager throws any Throwable, a standard
        // LinearLayoutManager with the same vertical, non-reversed setup is used instead.
        mLayoutManager =try {
            SecureLinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
        }catch (e: Throwable) {
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
        }
        // mChapterData and lastChapter are the instances this fragment keeps, so the adapter
        // starts with an empty list and an empty last chapter.
        mAdapter = PracticeMathInitiationChapterRecyclerAdapter(activity, mChapterData, lastChapter, currentOrigin)
        mChapterRecyclerView.recyclerView.adapter = mAdapter

        // Called with all three flags false before any response arrives. loadChapterData later
        // calls refresh again with the empty and error flags filled in.
        mChapterRecyclerView.refresh(false, false, false)
    }

    /**
     * 加载章节数据
     */
    private fun loadChapterData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49185, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Skips the request when the fragment is not attached to an activity, so neither loading
        // callback fires.
        activity?: return
        // Paired with stopLoading in both the success listener and the error listener, so the host
        // leaves its loading view either way.
        loadingListener?.startLoading()

        NetRequest.request(
            context,
            ParentarithPracticeMathinitiationchapters.Input.buildInput(),
            object : NetRequest.ResponseListener<ParentarithPracticeMathinitiationchapters?>() {
                override fun onResponse(response: ParentarithPracticeMathinitiationchapters?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 49193, arrayOf<Class<*>>(ParentarithPracticeMathinitiationchapters::class.java), Void.TYPE).isSupported) return
                    loadingListener?.stopLoading()
                    /**
                     *更新数据
                     */
                    response?.run {
                        //章节数据
                        this@PracticeMathInitiationChapterFragment.mAdapter?.updateData(preChapters, preLastChapter)
                    }
                    // mChapterData is the list that was handed to the adapter, and this fragment
                    // never adds to it directly. Whether it is non-empty therefore depends on
                    // updateData writing into that same list.
                    mChapterRecyclerView.refresh(mChapterData.isEmpty(), false, false)
                }
            },
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(error: NetException?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 49195, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) return
                    loadingListener?.stopLoading()
                    // Differs from the success call only in the second flag, which is true here.
                    mChapterRecyclerView.refresh(mChapterData.isEmpty(), true, false)
                }
            },
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(
                arrayOf(requestCode, resultCode, data),
                this,
                changeQuickRedirect,
                false,
                49186,
                arrayOf<Class<*>?>(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Intent::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_START_PRACTICE) {
            loadChapterData()
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49187, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49180, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onResume()

        // Origins 0 and 1 each log their own event on every resume, and any other value logs
        // nothing.
        if (currentOrigin == 0) {
            log("KS_N21_0_1")
        } else if (currentOrigin == 1) {
            log("KS_N23_0_1")
        }

        // Every resume reloads the chapters. After a return from practice, onActivityResult has
        // already started one load, so this adds a second one.
        loadChapterData()
    }

    /**
     * Fragment懒加载的统计
     * @param isVisibleToUser : Boolean 表示是否显示在用户面前
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(isVisibleToUser),
                this,
                changeQuickRedirect,
                false,
                49181,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) return
        super.setUserVisibleHint(isVisibleToUser)
        // Logs only when the fragment becomes visible. The event carries mModuleId, the current
        // grade, lastfrom and a fixed subject ID of 2.
        if (isVisibleToUser) {
            StatisticsLogger.logEvent("DBT_036", "moduleId", mModuleId.toString(), "gradeId", GradeHelper.getCurrentGrade().toString(), "lastfrom",lastfrom,"subjectID","2")
        }
    }

    /**
     * The host activity implements this to switch between its loading view and main view.
     * startLoading runs before each request, and stopLoading runs after its success or error.
     */
    interface ILoadingListener {
        fun startLoading()
        fun stopLoading()
    }

    /**
     * The loading view only shows for the first load if this is set before that load runs. The
     * activity sets it right after newInstance.
     */
    fun setLoadingListener(loading: ILoadingListener) {
        if (PatchProxy.proxy(arrayOf(loading), this, changeQuickRedirect, false, 49182, arrayOf(ILoadingListener::class.java), Void.TYPE).isSupported) return
        loadingListener = loading
    }

    /**
     * Public entry point that lets the host reload, for example from its state view callback. It
     * makes the same request as every other loadChapterData call.
     */
    fun refreshData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49184, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        loadChapterData()
    }
}
