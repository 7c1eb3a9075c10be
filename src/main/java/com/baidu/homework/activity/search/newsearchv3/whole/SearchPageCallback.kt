/*
 * One class serves three callback roles, each casting host to the type that role needs. As a
 * CallBack, it makes the search activity's decor visible and jumps its result pager to a given
 * position. As a draw listener, it keeps a book page's decorations aligned with its image. As a
 * window insets listener, it pads a view by the system bars. A host must only be registered for
 * the role matching its type, because the other casts fail.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.view.View
import android.widget.ImageView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.PagerAdapter
import com.alipay.sdk.app.H5PayActivity
import com.baidu.homework.activity.midario.fragment.MidaRioBookDetailFragment
import com.baidu.homework.activity.midario.widget.BookDetailCompleteTouchImageView
import com.meituan.robust.PatchProxy
import com.dradenor.permission.CallBack

class SearchPageCallback(
    @JvmField val host: Any?
) : CallBack<Any?>, BookDetailCompleteTouchImageView.OnDrawListener, OnApplyWindowInsetsListener {
    /**
     * If the activity's static PatchProxy hook claims the call, the callback does nothing at all,
     * including the counter and hideBottom.
     */
    override fun call(obj: Any?) {
        val host = this.host as NewV2PicManySearchActivity
        val integer = obj as Int?
        if (PatchProxy.proxy(
                arrayOf(host, integer),
                null,
                NewV2PicManySearchActivity.changeQuickRedirect,
                true,
                8837,
                arrayOf<Class<*>?>(
                    NewV2PicManySearchActivity::class.java,
                    Int::class.javaObjectType
                ),
                Void.TYPE
            ).isSupported
        ) return
        // The decor container is made visible only when it exists and is not already VISIBLE. If
        // it is null, the safe call does nothing.
        if (host.imageDecorContainer == null || host.imageDecorContainer!!
                .getVisibility() != View.VISIBLE
        ) {
            host.imageDecorContainer?.setVisibility(View.VISIBLE)
        }
        host.statsCounter.count++
        host.hideBottom(0)
        // obj must be a non-null Int. The !! throws otherwise, and by then the counter has been
        // incremented and hideBottom(0) has already run.
        host.currentPosition = integer!!
        val pos: Int = integer
        val adapter: PagerAdapter? = host.resultPager.getAdapter()
        // A missing adapter counts as zero pages. For example, position 5 with 3 pages only stores
        // currentPosition and switches nothing. pendingPageSwitch is set before setCurrentItem is
        // called without smooth scrolling.
        if (pos < (adapter?.getCount() ?: 0)) {
            host.pendingPageSwitch = true
            host.resultPager.setCurrentItem(integer, false)
        }
    }

    /** Keeps the book page's bubbles on the photo as it is moved or zoomed. */
    override fun onDraw(view: ImageView) {
        val fragment = this.host as MidaRioBookDetailFragment
        fragment.imageDecorContainer?.setMatrixAndBounds(view.imageMatrix, view.drawable?.bounds, view.width)
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val host = this.host as View
        H5PayActivity.m0
        // The top and bottom system window insets become the host's padding, replacing any earlier
        // padding; left and right are set to 0. The insets are returned as received, not consumed.
        host.setPadding(
            0,
            compat.getSystemWindowInsetTop(),
            0,
            compat.getSystemWindowInsetBottom()
        )
        return compat
    }
}
