/*
 * Long-click listener for CorrectResultActivity views that performs no action, so attaching it
 * keeps long presses from triggering the view's default long-press handling.
 */
package app.correct.result;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.lib_correct.activity.CorrectResultActivity;

public final class ResultLongClickListener implements View.OnLongClickListener {
    public ResultLongClickListener() {
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = CorrectResultActivity.changeQuickRedirect;
        // Consumes every long press.
        return true;
    }
}
