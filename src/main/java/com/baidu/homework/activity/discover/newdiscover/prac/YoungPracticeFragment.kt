/*
 * Hosts a math practice page and a Chinese practice page as child fragments and shows one at a
 * time, tracking which one through currentSubject, where "2" is math and "1" is Chinese. The root
 * view is inflated once and handed back on later onCreateView calls. onViewCreated then restores
 * the remembered subject through switchSubject. The parent tab calls refreshWithSubject to change
 * subject and getRecordUrl to get the shown page's record link. switchSubject creates each child
 * lazily, hides the other one and only then updates currentSubject, so its early returns compare
 * against the previous subject.
 */
package com.baidu.homework.activity.discover.newdiscover.prac

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.R
import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment
import com.baidu.homework.activity.live.base.BaseFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.activity.practice.PracticeChineseFragment
import com.dradenor.parent.activity.practice.PracticeMathBFragment

/**
 * 练习页：在数学与语文练习之间切换展示。
 */
class YoungPracticeFragment : BaseFragment(), PracticeTabFragment.PracticeRecordPage {

    /**
     * Static hook that PatchProxy consults at the start of every method of this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Cached root view; together with viewCreated it lets onCreateView return the same view when
     * the fragment's view is created again.
     */
    private lateinit var mRootView: View
    private var viewCreated: Boolean = false
    /**
     * Created lazily by the first switch to math, then kept and only shown or hidden; readable
     * from outside but set only in switchSubject.
     */
    var mathFragment: PracticeMathBFragment? = null
        private set
    var chineseFragment: PracticeChineseFragment? = null
        private set

    // "2" = 数学, "1" = 语文
    private var currentSubject: String = "2"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When a Robust patch is installed for this method, PatchProxy runs it and reports
        // isSupported, and its result replaces the body below; the same guard opens every method
        // here.
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 1733, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View?
        }
        // A view may have only one parent, so a reused root is removed from the container it was
        // last added to before it is returned.
        if (::mRootView.isInitialized && !this.isDetached && viewCreated) {
            if (mRootView.parent is ViewGroup) {
                (mRootView.parent as ViewGroup).removeView(mRootView)
            }
            return mRootView
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_young_practice, null)
        mRootView = view
        viewCreated = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 1734, arrayOf<Class<*>>(View::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Starts on math the first time; on a reused view switchSubject returns early if the
        // remembered subject's fragment already exists.
        switchSubject(currentSubject)
    }

    override fun refreshWithSubject(subject: String?, handler: PracticeTabFragment.GradeRequestCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(subject, handler), this, changeQuickRedirect, false, 1737, arrayOf<Class<*>>(String::class.java, PracticeTabFragment.GradeRequestCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null or empty subject resets to math and asks it to reload: subject "" switches to
        // math, which is a no-op if math is already shown, and still calls checkLoadData(true).
        val safeSubject = subject?.takeIf { it.isNotEmpty() }
        if (safeSubject == null) {
            switchSubject("2")
            mathFragment?.checkLoadData(true)
            return
        }
        // Any value other than "2" or "1" leaves the page as it is.
        val target = when (safeSubject) {
            "2", "1" -> safeSubject
            else -> return
        }
        switchSubject(target)
    }

    override fun getRecordUrl(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1736, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Gives an empty string when the current subject's fragment has not been created yet.
        return when (currentSubject) {
            "2" -> mathFragment?.recordUrl.orEmpty()
            "1" -> chineseFragment?.recordUrl.orEmpty()
            else -> ""
        }
    }

    fun switchSubject(practiceSubject: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(practiceSubject), this, changeQuickRedirect, false, 1735, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The child fragment manager is only usable once this fragment is attached, so earlier
        // calls are dropped without recording the subject.
        if (!isAdded) return
        val fragmentManager = childFragmentManager

        val transaction = fragmentManager.beginTransaction()
        when (practiceSubject) {
            "2" -> {
                // First use creates the fragment; otherwise a switch to the subject already shown
                // ends here and the begun transaction is never committed.
                if (mathFragment == null) {
                    mathFragment = PracticeMathBFragment.newInstance()
                } else if (currentSubject == "2") {
                    return
                }

                if (chineseFragment?.isVisible == true) {
                    transaction.hide(chineseFragment!!)
                }

                // An added fragment is only shown again and keeps its state, while a fresh one is
                // added into the container under its tag. Example: the first switch from Chinese
                // to math hides Chinese and adds math, and a later switch back to math only shows
                // it.
                if (mathFragment?.isAdded == true) {
                    transaction.show(mathFragment!!)
                } else {
                    transaction.remove(mathFragment!!)
                    transaction.add(com.baidu.homework.R.id.action_careers_homepage, mathFragment!!, "match")
                }
                // commitAllowingStateLoss lets the switch run even after the state has been saved,
                // at the cost of losing it if the activity is restored.
                transaction.commitAllowingStateLoss()
            }
            "1" -> {
                if (chineseFragment == null) {
                    chineseFragment = PracticeChineseFragment.newInstance()
                } else if (currentSubject == "1") {
                    return
                }

                if (mathFragment?.isVisible == true) {
                    transaction.hide(mathFragment!!)
                }

                if (chineseFragment?.isAdded == true) {
                    transaction.show(chineseFragment!!)
                    // Unlike math, Chinese is told to refresh its grade each time it is shown
                    // again.
                    chineseFragment?.handleGradeRefresh()
                } else {
                    transaction.remove(chineseFragment!!)
                    transaction.add(com.baidu.homework.R.id.action_careers_homepage, chineseFragment!!, "chinese")
                }
                transaction.commitAllowingStateLoss()
            }
        }
        // Set only after a commit, so the early returns above leave the old value.
        currentSubject = practiceSubject
    }

}
