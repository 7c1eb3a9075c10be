/*
 * Click listener whose onClick takes no action, so attaching it leaves a view with a handler that
 * changes nothing.
 */
package app.feedback2;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class NoOpClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
