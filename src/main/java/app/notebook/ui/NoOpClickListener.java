/*
 * Click listener whose onClick does nothing with any view it receives.
 */
package app.notebook.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class NoOpClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View v) {
    }
}
