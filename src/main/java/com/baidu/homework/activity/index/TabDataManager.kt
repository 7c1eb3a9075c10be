/*
 * Holds two lists for the bottom tabs: drawable icon ids and Lottie JSON asset paths. Both lists
 * are read through the same index. init fills them in a fixed order, and clear empties them. Until
 * init runs, or after clear, the getters return fallbacks instead of data.
 */
package com.baidu.homework.activity.index

import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import kotlin.jvm.JvmStatic

/*
* 底tab相关数据管理类
*/
object TabDataManager {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    const val ASSETS_FOLDER = "anim/breakthough_bottombar/images"

    private val mIconResList = mutableListOf<Int>()

    private val mTabLottieList = mutableListOf<String>()

    @JvmStatic
    fun init() {
        if (PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 3910, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Clearing first keeps repeated init calls from appending duplicates, so each list stays
        // at five entries.
        mIconResList.clear()
        mIconResList.add(R.drawable.breakthrough_tab_home)
        mIconResList.add(R.drawable.breakthrough_tab_task)
        mIconResList.add(R.drawable.breakthrough_tab_audition)
        mIconResList.add(R.drawable.breakthrough_tab_mine)
        mIconResList.add(R.drawable.breakthrough_tab_social)

        mTabLottieList.clear()
        mTabLottieList.add("anim/breakthough_bottombar/homepage_data.json")
        mTabLottieList.add("anim/breakthough_bottombar/practice_data.json")
        mTabLottieList.add("anim/breakthough_bottombar/me_data.json")
        mTabLottieList.add("anim/breakthough_bottombar/live_data.json")
        mTabLottieList.add("anim/breakthough_bottombar/ugc_data.json")
    }

    @JvmStatic
    fun getTabLottie(index: Int): String {
        val proxy = PatchProxy.proxy(arrayOf(index), null, changeQuickRedirect, true, 3911, arrayOf(Int::class.javaPrimitiveType), String::class.java)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // Index 2 gives "anim/breakthough_bottombar/me_data.json"; -1, 5, or any index before init
        // gives "".
        return if (0 <= index && index < mTabLottieList.size) {
            mTabLottieList[index]
        } else {
            ""
        }
    }

    @JvmStatic
    fun getTabIconResId(index: Int): Int {
        val proxy = PatchProxy.proxy(arrayOf(index), null, changeQuickRedirect, true, 3912, arrayOf(Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Returns -1 when the index is out of range or the list is empty, so callers must check
        // for -1 before using the value as a resource.
        return if (0 <= index && index < mIconResList.size) {
            mIconResList[index]
        } else {
            -1
        }
    }

    @JvmStatic
    fun clear() {
        if (PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 3913, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // After this call the getters return "" and -1 until init runs again.
        mIconResList.clear()
        mTabLottieList.clear()
    }

}
