/*
 * Shows the math initiation chapter list by hosting a PracticeMathInitiationChapterFragment built
 * with origin 1 and the caller's lastfrom value. The fragment's loading callbacks switch a
 * ListStateView between its loading state and the main content. The ListStateView's own callback
 * asks the fragment to reload through refreshData. Every method first calls PatchProxy.proxy and
 * returns early, skipping its own body, when the result reports isSupported.
 */
package com.dradenor.parent.activity.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.R
import app.display2.ListStateView

/**
 * 数学启蒙预习章节新版列表页
 */
class PracticeMathInitiationChapterActivity : CompatTitleActivity() {
    /**
     * Caller's lastfrom extra, passed on to the fragment; it is an empty string when the intent
     * has none.
     */
    private var lastfrom: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 49169, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) return

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_practice_mathinitiation_order)
        // A missing extra becomes an empty string, so newInstance always receives a non-null
        // value.
        this.lastfrom = intent.getStringExtra("lastfrom")?:""
        setTitleText("数学启蒙")
        // Origin 1 means the fragment adds no scroll-shadow listener, since that listener is only
        // added for origin 0, and it logs its origin-1 event on resume.
        val chapterFragment = PracticeMathInitiationChapterFragment.newInstance(1, lastfrom)
        chapterFragment.apply {
            // The listener is set before the transaction is committed, so it is in place before
            // the fragment's first load runs.
            setLoadingListener(object: PracticeMathInitiationChapterFragment.ILoadingListener {
                override fun startLoading() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49178, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        return
                    }
                    showLoadingView()
                }

                override fun stopLoading() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49179, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        return
                    }
                    showMainView()
                }

            })
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // in that case the transaction is not kept in the saved state.
        supportFragmentManager.beginTransaction().replace(R.id.practice_mathinitiation_chapter_desc_chapter, chapterFragment).commitAllowingStateLoss()
        // Assigned only after the fragment transaction is queued. The show helpers use safe calls,
        // so a loading callback that arrives while this is still null does nothing. The lambda
        // passes its view along, but refreshFragment only calls refreshData.
        switchViewUtil = ListStateView(this, mRootView) {
            refreshFragment(chapterFragment, it)
        }
    }

    private fun showLoadingView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49171, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        switchViewUtil?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
    }

    private fun showMainView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49170, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        switchViewUtil?.showMainView()
    }

    private fun showErrorView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49172, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        switchViewUtil?.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW)
    }

    private var switchViewUtil: ListStateView? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static helper for the ListStateView lambda. It passes null as the instance and true as
         * the static flag to PatchProxy.
         */
        @JvmStatic
        private fun refreshFragment(mChapterFragment: PracticeMathInitiationChapterFragment, it: View?) {
            if (PatchProxy.proxy(
                    arrayOf(mChapterFragment, it),
                    null,
                    changeQuickRedirect,
                    true,
                    49173,
                    arrayOf(
                        PracticeMathInitiationChapterFragment::class.java,
                        View::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) return
            mChapterFragment.refreshData()
        }

        /**
         * Builds the launch intent, and onCreate reads the lastfrom extra back under the same key.
         * When the proxy reports isSupported, its result is cast to Intent and returned instead.
         */
        @JvmStatic
        fun createIntent(context: Context, lastfrom: String): Intent {
            val redirect =
                PatchProxy.proxy(arrayOf(context, lastfrom), this, changeQuickRedirect, false, 49177, arrayOf(Context::class.java, String::class.java), Intent::class.java)
            return if (redirect.isSupported) {
                redirect.result as Intent
            } else {
                Intent(context, PracticeMathInitiationChapterActivity::class.java).putExtra("lastfrom", lastfrom)
            }
        }
    }
}
