/*
 * Long-click listener with no action. Attaching it keeps long presses on a view from reaching
 * other long-press handling, such as a context menu.
 */
package app.correct.result;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

public final class MultiGroupLongClickListener implements View.OnLongClickListener {
    public MultiGroupLongClickListener() {
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = CorrectMultiGroupResultActivity.changeQuickRedirect;
        // Consumes every long press.
        return true;
    }
}
