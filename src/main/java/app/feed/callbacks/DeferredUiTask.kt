/*
 * Runs one of three deferred UI actions chosen by kind, with target and argument cast to the types
 * that kind expects. Kind 0 refreshes a fragment's current list state, kind 1 switches a search
 * activity into its progress layout, and any other kind reports an ad error to an adapter. Kinds 0
 * and 1 first offer the call to PatchProxy.proxy and skip their own body when it reports
 * isSupported.
 */
package app.feed.callbacks

import ad.alrato.AdAdapter
import android.view.View
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.feature.home.pages.education.ScienceZoneFragment
import com.homework.alrato.util.AdError
import com.meituan.robust.PatchProxy

// Runnable whose behaviour is selected by kind.
class DeferredUiTask(private val kind: Int, private val target: Any, private val argument: Any) : Runnable
{
    override fun run()
    {
        // The constructor accepts Any, so pairing a kind with the wrong target or argument types
        // fails with ClassCastException at the casts.
        when (kind)
        {
            0 ->
            {
                val (frag, view) = arrayOf(target, argument)
                val fragment = frag as ScienceZoneFragment
                val view1 = view as View

                PatchProxy.proxy(arrayOf<Any>(fragment, view1), null, ScienceZoneFragment.changeQuickRedirect, true, 22906, arrayOf<Class<*>>(ScienceZoneFragment::class.java, View::class.java), Void.TYPE)
                        .takeIf { it.isSupported }
                        ?: run {
                            // The double negation means the task acts only while the fragment is
                            // added, not detached and not removing. The view check then makes a
                            // task posted for an earlier view do nothing.
                            if (!(!fragment.isAdded || fragment.isDetached || fragment.isRemoving))
                            {
                                if (fragment.view == view1) fragment.findCurrentFragment()?.setListState(fragment.listener)
                            }
                        }
            }
            1 ->
            {
                val (activity, result) = arrayOf<Any?>(target, argument)
                val activity1 = activity as NewV2DraroLioActivity
                // result may be null, and that case passes an empty query string to attach below.
                val result1 = result as SearchResultV2?

                PatchProxy.proxy(arrayOf<Any?>(activity1, result1),
                        null,
                        NewV2DraroLioActivity.changeQuickRedirect,
                        true,
                        8379,
                        arrayOf<Class<*>>(NewV2DraroLioActivity::class.java, SearchResultV2::class.java),
                        Void.TYPE)
                        .takeIf { it.isSupported }
                        ?: run {
                            activity1.progressContainer?.visibility = View.VISIBLE
                            activity1.resultPager.visibility = View.GONE
                            activity1.bottomContainer.visibility = View.GONE
                            activity1.resetBannerFrame()
                            // removeAllViews runs before attach, so whatever attach adds starts
                            // from an empty container.
                            activity1.progressContainer?.removeAllViews()
                            activity1.antiCheatingHelper?.run {
                                // The !! throws if antiCheatingHelper is set while
                                // progressContainer is null.
                                this.attach(activity1, activity1.progressContainer!!, result1?.query ?: "")
                            }
                            // pendingRequest is reached through the class, so clearing it affects
                            // every instance of the activity.
                            NewV2DraroLioActivity.pendingRequest = null
                        }
            }
            else ->
            {
                // Reached for every kind except 0 and 1, and no redirect check precedes this call.
                AdAdapter.notifyAdError((target as AdAdapter), (argument as AdError))
            }
        }
    }
}
