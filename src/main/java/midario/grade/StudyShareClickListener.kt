/*
 * A click listener tied to one fixed row position that passes the clicked view and that position
 * to the adapter's callback.
 */
package midario.grade

import android.view.View
import com.baidu.homework.activity.midario.adapter.StudyShareAdapter

class StudyShareClickListener(adapter: StudyShareAdapter, position: Int) : View.OnClickListener {
    val adapter: StudyShareAdapter
    val position: Int

    init {
        this.adapter = adapter
        this.position = position
    }

    override fun onClick(v: View) {
        run { adapter.callback.invoke(v, position) }
    }
}
