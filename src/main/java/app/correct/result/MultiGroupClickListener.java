/*
 * Click listener whose onClick has no effect; attaching it makes a view take clicks while doing
 * nothing with them.
 */
package app.correct.result;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

public final class MultiGroupClickListener implements View.OnClickListener {
    public MultiGroupClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = CorrectMultiGroupResultActivity.changeQuickRedirect;
    }
}
