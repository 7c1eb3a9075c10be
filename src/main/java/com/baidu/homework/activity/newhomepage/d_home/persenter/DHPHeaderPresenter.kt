/*
 * Coordinates the home header: a title presenter, the icon-grid presenter and, under either of two
 * home-page experiment flags, a feed-list presenter, all built in the constructor over the same
 * root view. Lifecycle calls from the host are forwarded only to the children that need them. It
 * is also the title's grade-change listener and keeps the last seen grade, so that a real change
 * refreshes all tabs and the icon grid, and it tells the host interface about the first grade and
 * about later changes. Scroll offsets are combined with sizes read from the large icon grid before
 * being passed to the title.
 */
package com.baidu.homework.activity.newhomepage.d_home.persenter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.baidu.homework.activity.newhomepage.base.listener.TitleGradeChangeListener
import com.baidu.homework.activity.newhomepage.base.listener.HomeHeaderInterface
import com.baidu.homework.activity.newhomepage.utils.HomePageAbUtils
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.login.LoginManager
import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class DHPHeaderPresenter(private val mContext: Activity, private val mRootView: View?, private val homeHeaderInterface: HomeHeaderInterface?) : TitleGradeChangeListener {
    private val titlePresenter: DHPHeaderTitlePresenter?
    private val homepageHeaderJGWPresenter: DHPHeaderJGWPresenter?
    private val impPresenter: DHPImpPresenter?
    private var gradeId: Int

    init {
        gradeId = -1
        // Passes itself as the title's grade-change listener, so grades picked in the title come
        // back through onTitleGradeChange.
        titlePresenter = DHPHeaderTitlePresenter(mContext, mRootView, this)
        homepageHeaderJGWPresenter = DHPHeaderJGWPresenter(mContext, mRootView)
        // The feed list exists only when either experiment flag is on. Otherwise impPresenter
        // stays null and onResume, onDestroy and refreshImp do nothing for it.
        impPresenter = if (HomePageAbUtils.isNewFeedsPageWithImp() || HomePageAbUtils.isNewFeedsArticle()) {
            DHPImpPresenter(mContext, mRootView)
        } else {
            null
        }
    }

    fun onConfigurationChanged() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5482, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        homepageHeaderJGWPresenter?.onConfigurationChanged()
    }

    fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5478, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        impPresenter?.onResume()
    }

    fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5479, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        titlePresenter?.onPause()
    }

    fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(java.lang.Boolean.valueOf(hidden)), this, changeQuickRedirect, false, 5489, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        titlePresenter?.onHiddenChanged(hidden)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 5487, arrayOf<Class<*>>(java.lang.Integer.TYPE, java.lang.Integer.TYPE, Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        titlePresenter?.onActivityResult(requestCode, resultCode, data)
    }

    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5481, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        titlePresenter?.onDestroy()
        impPresenter?.onDestroy()
    }

    fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5477, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        titlePresenter?.onStart()
        // Re-reads the current grade on every start, so a grade changed elsewhere while the page
        // was stopped triggers the refresh in onTitleGradeChange.
        onTitleGradeChange(GradeHelper.getCurrentGrade())
    }

    fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5480, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        titlePresenter?.onStop()
        homepageHeaderJGWPresenter?.onStop()
    }

    fun setAppBarLayoutTranslationY(offset: Int, appBarLayout: AppBarLayout?) {
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Integer.valueOf(offset), appBarLayout), this, changeQuickRedirect, false, 5475, arrayOf<Class<*>>(java.lang.Integer.TYPE, AppBarLayout::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both sizes stay 0 when the icon-grid presenter is missing, and the title receives the
        // raw offset together with them.
        var scrollHeight = 0
        if (homepageHeaderJGWPresenter != null && homepageHeaderJGWPresenter!!.bigJGWPresenter != null) {
            scrollHeight = homepageHeaderJGWPresenter!!.bigJGWPresenter.scrollHeight
        }
        if (titlePresenter != null) {
            var itemHeight = 0
            if (homepageHeaderJGWPresenter != null && homepageHeaderJGWPresenter!!.bigJGWPresenter != null) {
                itemHeight = homepageHeaderJGWPresenter!!.bigJGWPresenter.itemHeight
            }
            titlePresenter!!.setAppBarLayoutTranslationY(offset, scrollHeight, itemHeight)
        }
    }

    private fun updateFloatingBall(gradeId: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(gradeId)), this, changeQuickRedirect, false, 5486, arrayOf<Class<*>>(java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // First call: tells the host with true and seeds gradeId from LoginManager rather than
        // from the argument. onTitleGradeChange then overwrites it with the argument right after.
        if (this.gradeId == -1) {
            if (homeHeaderInterface != null) {
                homeHeaderInterface.onGradeChangeRefresh(true)
            }
            this.gradeId = LoginManager.getInstance().getGradeId()
        } else if (this.gradeId != gradeId && homeHeaderInterface != null) {
            homeHeaderInterface.onGradeChangeRefresh(false)
        }
    }

    override fun onTitleGradeChange(gradeId: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(java.lang.Integer.valueOf(gradeId)), this, changeQuickRedirect, false, 5485, arrayOf<Class<*>>(java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Order matters: this check and updateFloatingBall both compare against the old stored
        // grade, so it is replaced only afterwards. Example: with 3 stored, modifyGrade(5)
        // refreshes all tabs and the grid, reports false to the host, then stores 5. A second call
        // with 5 does nothing.
        if (this.gradeId != -1 && this.gradeId != gradeId) {
            homeHeaderInterface?.onRefreshAllTab()
            homepageHeaderJGWPresenter?.onRefresh()
        }
        updateFloatingBall(gradeId)
        this.gradeId = gradeId
    }

    fun showGradeTips(isShow: Boolean, tipsTxt: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Boolean.valueOf(isShow), tipsTxt), this, changeQuickRedirect, false, 5484, arrayOf<Class<*>>(java.lang.Boolean.TYPE, String::class.java), Void.TYPE).isSupported) {
            return
        }
        titlePresenter?.showGradeTips(isShow, tipsTxt)
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(isVisibleToUser), this, changeQuickRedirect, false, 5488, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        titlePresenter?.setUserVisibleHint(isVisibleToUser)
    }

    fun modifyGrade(gradeId: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(gradeId)), this, changeQuickRedirect, false, 5483, arrayOf<Class<*>>(java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Updates the title first, then runs the same change handling as a grade picked in the
        // title.
        titlePresenter?.modifyGrade(gradeId)
        onTitleGradeChange(gradeId)
    }

    /**
     * 获取大金刚位下面的列表高度位置
     */
    fun getItemSHeight(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5476, arrayOf<Class<*>>(), java.lang.Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        // Reads the height from the large icon-grid presenter, or returns 0 when the icon-grid
        // presenter is absent.
        return if (homepageHeaderJGWPresenter != null && homepageHeaderJGWPresenter!!.bigJGWPresenter != null) {
            homepageHeaderJGWPresenter!!.bigJGWPresenter.itemSmallScrollHeight
        } else {
            0
        }
    }

    /**
     * 刷新信息流
     */
    fun refreshImp() {
        // Does nothing when the feed list was not built because both experiment flags were off.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5490, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        impPresenter?.onRefresh()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
