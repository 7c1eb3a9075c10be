/*
 * Hosts a one-page ViewPager2 whose page is either a teaching book or a science content list, and
 * passes refresh and list state calls down to that page. The list state is kept here so it can be
 * sent again to whichever child page exists when a refresh arrives. After the pager is set up, a
 * DeferredUiTask is posted to the root view. Its handle is kept so it can be removed on the next
 * onViewCreated or in onDestroyView.
 */
package com.baidu.homework.feature.home.pages.education

import com.meituan.robust.ChangeQuickRedirect
import com.baidu.homework.R
import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper.HomeTabBean
import com.baidu.homework.feature.home.components.feed.DHPBaseFragment
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter

import app.feed.callbacks.DeferredUiTask

class ScienceZoneFragment : DHPBaseFragment() {

    private var viewPager: ViewPager2? = null
    var listener : FeedItemAdapter? = null


    override fun setRefreshEnabled(enabled: Boolean) {
        val currentFragment = findCurrentFragment()
        currentFragment?.apply {
            // Sends the stored state again before refreshing, so a page created after setListState
            // still receives it.
            setListState(this@ScienceZoneFragment.listener)
            setRefreshEnabled(enabled)
        }
    }
    override fun setListState(listState: FeedItemAdapter?) {
        listener = listState
        val currentFragment = findCurrentFragment()
        currentFragment?.apply {
            setListState(listState)
        }
    }
    override fun getListState(): FeedItemAdapter? {
        return listener
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.science_viewpager)
        val tabConfig = arguments?.getSerializable("arg_tab_bean") as? HomeTabBean
        val adapter = ScienceZonePagerAdapter(this)
        // A missing tab bean or any other id gives the science content list.
        adapter.showTeachingBook = tabConfig?.id == -9998
        viewPager?.adapter = adapter
        val task = DeferredUiTask(0, this, view)
        // Cancels a task still queued from an earlier view, so at most one is pending.
        pendingScroll?.let { pendingView?.removeCallbacks(it) }
        pendingView = view
        pendingScroll = task
        view.post(task)
    }
    fun findCurrentFragment(): DHPBaseFragment? {
        // Returns null when the fragment has no live view, and callers then skip forwarding.
        if (!isAdded || isDetached || isRemoving || view == null) {
            return null
        }
        // Pager pages are child fragments; the first DHPBaseFragment among them is taken, which
        // with a single page is that page.
        return childFragmentManager.fragments
            .filterIsInstance<DHPBaseFragment>()
            .firstOrNull()
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        return inflater.inflate(R.layout.lay_fragment_science_zone, container, false)
    }

    override fun onDestroyView() {
        // Removed before the references are cleared, so the queued task does not run after the
        // view is gone.
        pendingScroll?.let { pendingView?.removeCallbacks(it) }
        pendingScroll = null
        pendingView = null
        viewPager = null
        super.onDestroyView()
    }
    private var pendingScroll: DeferredUiTask? = null
    private var pendingView: View? = null


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
