/*
 * Shows a list of recommended practice cards in a pull view whose RecyclerView uses
 * StudyRecommendAdapter2. The root view is inflated once and reused. A fresh inflation clears
 * initialized, so the next onActivityCreated runs setupPage, which reads the sub-subject id,
 * builds the list and then requests the practice index for the current grade, with
 * RecommendDataCallback and RecommendErrorCallback receiving the reply. Scrolling updates
 * scrollOffset, which decides whether the shadow line view is shown. Two static flags, this
 * class's needRefresh and StudyRecommendFragment.needRefresh, ask for a reload on the next
 * onResume, and ReloadFlagSetter sets the first one.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.discover.newdiscover.prac.PracticeFragment
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.StudyRecommendFragment
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.newsearchv3.correct.CallbackAdapter
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import com.baidu.homework.common.ui.list.RecyclerPullView
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.widget.SecureLinearLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.display2.DisplayUtils
import app.tips.RecommendCardFactory
import app.tips.RecommendDataCallback
import app.tips.RecommendErrorCallback
import app.tips.IndexListener
import app.tips.RecommendIndexForwarder

class StudyRecommend2Fragment : BaseFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var needRefresh = false
        /**
         * Shared setter for needRefresh that callers can use without holding a fragment.
         */
        val refreshHelper = ReloadFlagSetter()
    }

    private lateinit var rootView: View
    private lateinit var recommendAdapter: StudyRecommendAdapter2
    private lateinit var showAnimation: Animation
    private lateinit var llShadowLine: View
    private lateinit var recyclerPullViewRe2: RecyclerPullView
    private val itemState: RecommendCardFactory = RecommendCardFactory()
    /**
     * False after a fresh inflation and true once setup has run. It stops onActivityCreated from
     * building the list twice on a reused view, and it tells onCreateView whether the cached view
     * was set up.
     */
    private var initialized = false
    private var subSubjectId = 0
    /**
     * Minus the total vertical distance scrolled since the listener was added; readable from
     * outside, written only by the scroll listener.
     */
    var scrollOffset = 0
        private set
    @JvmField
    var callback: IndexListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 1767, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        if (initialized) {
            return
        }
        initialized = true
        setupPage()
    }

    private fun setupPage() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1769, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // initViews passes subSubjectId to the adapter, so initData has to run first.
        initData()
        initViews()
        loadPracticeIndex()
    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1770, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Missing arguments and a missing key both give 0.
        subSubjectId = arguments?.getInt("SUB_SUBJECT_ID") ?: 0
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1771, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        llShadowLine = rootView.findViewById(R.id.shadow_line)
        recyclerPullViewRe2 = rootView.findViewById(R.id.recycler_pull_view_re2)
        showAnimation = AnimationUtils.loadAnimation(activity, R.anim.mc)
        // rootView must already be set by onCreateView and the activity must be attached, or the
        // lateinit access or the !! throws.
        recommendAdapter = StudyRecommendAdapter2(activity!!, subSubjectId, RecommendIndexForwarder(this))
        val recyclerPullView = recyclerPullViewRe2
        // Pull-down refresh is turned off, and update events go to CallbackAdapter.
        recyclerPullView.setCanPullDown(false)
        recyclerPullView.prepareLoad(100)
        recyclerPullView.setOnUpdateListener(CallbackAdapter(this))
        // The empty-state text and type are applied only when the pull view provides a state
        // switcher.
        val customStateViewBuilder = recyclerPullView.layoutSwitchViewUtil?.customStateView()
        if (customStateViewBuilder != null) {
            customStateViewBuilder.text = "暂无内容"
            customStateViewBuilder.viewType = ListStateSwitcher.StateViewType.EMPTY_VIEW
            customStateViewBuilder.apply()
        }
        val recyclerView2 = recyclerPullViewRe2.recyclerView
        // 2 is View.OVER_SCROLL_NEVER, so no overscroll effect is drawn.
        recyclerView2.overScrollMode = 2
        recyclerView2.layoutManager = SecureLinearLayoutManager(activity!!)
        recyclerView2.itemAnimator = DefaultItemAnimator()
        recyclerView2.adapter = recommendAdapter
        recyclerView2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, dx, dy), this, changeQuickRedirect, false, 1782, arrayOf<Class<*>>(RecyclerView::class.java, Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
                    return
                }
                super.onScrolled(recyclerView, dx, dy)
                // dy is positive while scrolling down, so the offset goes negative as the list
                // moves: dy 40 and then 60 takes it from 0 to -40 to -100.
                this@StudyRecommend2Fragment.scrollOffset -= dy
                // Below StudyRecommendFragment's threshold the shadow shows; otherwise it hides.
                if (this@StudyRecommend2Fragment.scrollOffset < StudyRecommendFragment.scrollThreshold) {
                    showShadowLine()
                } else {
                    hideShadowLine()
                }
                // At the very top the shadow is always hidden, whatever the running offset says.
                if (!recyclerView2.canScrollVertically(-1)) {
                    hideShadowLine()
                }
            }
        })
        // Blank spacer views: 34dp below the last item and 10dp above the first.
        recyclerView2.addFooterView(View(activity).apply {
            minimumHeight = DisplayUtils.dpToPx(34f)
        })
        recyclerView2.addHeaderView(View(activity).apply {
            minimumHeight = DisplayUtils.dpToPx(10f)
        })
    }

    fun loadPracticeIndex() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1772, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The grade is read from GradeHelper at call time, so a reload after a grade change
        // fetches that grade's index.
        NetRequest.request(activity, Practice_found_indexv3.Input.buildInput(GradeHelper.getCurrentGrade().toLong()), RecommendDataCallback(this), RecommendErrorCallback(this))
    }

    private fun showShadowLine() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1773, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val shadow = llShadowLine
        // Starts the animation only on the change from GONE, so repeated scroll events do not
        // restart it.
        if (shadow.visibility == View.GONE) {
            shadow.visibility = View.VISIBLE
            shadow.clearAnimation()
            shadow.animation = showAnimation
            showAnimation.start()
        }
    }

    private fun hideShadowLine() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1774, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val shadow = llShadowLine
        // Hides at once, without any animation.
        if (shadow.visibility == View.VISIBLE) {
            shadow.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 1766, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View?
        }
        // Reuses the cached view only if setup has already run, and first removes it from its old
        // parent because a view can have only one.
        if (::rootView.isInitialized && !this.isDetached && initialized) {
            if (rootView.parent is ViewGroup) {
                (rootView.parent as ViewGroup).removeView(rootView)
            }
            return rootView
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.activity_discover_study_recommend2, container, false)
        rootView = view
        // A newly inflated view has no list set up yet, so the next onActivityCreated must run
        // setupPage.
        initialized = false
        return view
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1768, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onResume()
        // Reloads when either flag is set. Both are cleared on every resume.
        if (StudyRecommendFragment.needRefresh || needRefresh) {
            loadPracticeIndex()
        }
        StudyRecommendFragment.needRefresh = false
        needRefresh = false
    }

    /**
     * Nested rather than inner, so it holds no fragment instance and writes the companion flag
     * directly.
     */
    class ReloadFlagSetter {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Sets only this class's flag, which is enough for a reload on the next resume.
         */
        fun markRefresh() {
            if (PatchProxy.proxy(arrayOf<Any?>(true), this, changeQuickRedirect, false, 1779, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
                return
            }
            needRefresh = true
        }
    }
}
