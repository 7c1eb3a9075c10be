/*
 * Click listener for one polish level row. It reads the LevelItem at its fixed position, asks the
 * multi-group result activity to load the polish URL for that level with abTestValue as text, then
 * dismisses the pending dialog.
 */
package app.correct.result

import android.view.View
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.syronix.lib_correct.entity.PolishLevel

class LevelItemClickListener(private val activity: CorrectMultiGroupResultActivity, private val levels: List<PolishLevel.LevelItem?>, private val position: Int) : View.OnClickListener {

    @Override
    override fun onClick(view: View) {
        val changeQuickRedirect = CorrectMultiGroupResultActivity.changeQuickRedirect
        val proxy = PatchProxy.proxy(arrayOf<Any>(this.activity, this.levels, this.position, view), null as Any?, changeQuickRedirect, true, 39721, arrayOf<Class<*>>(CorrectMultiGroupResultActivity::class.java, List::class.java, Integer.TYPE, View::class.java), Void.TYPE)
        if (proxy.isSupported) {
            return
        }

        // An index outside the list throws here, and so does the cast when the entry at position
        // is null.
        val str = (this.levels as MutableList<*>)[this.position] as PolishLevel.LevelItem
        val s: String = str.level

        this.activity.loadPolishUrl(s, this.activity.abTestValue.toString(), true)

        val u0 = this.activity!!.pendingController
        // The dismissal comes after the load request and is skipped when no controller is pending.
        u0?.dismissDialog()
    }
}
