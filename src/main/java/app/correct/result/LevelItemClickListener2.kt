/*
 * Opens the polish page for the chosen level on the single-result screen, then closes the level
 * dialog the activity holds.
 */
package app.correct.result

import android.view.View
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.syronix.lib_correct.entity.PolishLevel

class LevelItemClickListener2(private val activity: CorrectResultActivity, private val levels: List<*>, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(activity, levels, position, view), null, CorrectResultActivity.changeQuickRedirect, true, 39806, arrayOf<Class<*>>(CorrectResultActivity::class.java, MutableList::class.java, Integer.TYPE, View::class.java), Void.TYPE).isSupported) {
            return
        }
        // The list is untyped, so the item at position is cast to PolishLevel.LevelItem. position
        // must be a valid index, and abValue is passed as text.
        activity.openPolish((levels[position] as PolishLevel.LevelItem).level, activity.abValue.toString(), true)
        activity.pendingController?.dismissDialog()
    }


}
