/*
 * Runs on the UI thread for ReloadClickListener: it hides the listener's stored view while keeping
 * its layout space, then calls reload on the activity's f0.
 */
package oauth;

import android.view.View;

public final class ReloadRunnable implements Runnable {
    public final ReloadClickListener host;

    public ReloadRunnable(ReloadClickListener listener) {
        this.host = listener;
    }

    @Override
    public final void run() {
        final ReloadClickListener listener = this.host;
        listener.view.setVisibility(View.INVISIBLE);
        listener.activity.f0.reload();
    }
}
