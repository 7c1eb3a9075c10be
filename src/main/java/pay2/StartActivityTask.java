/*
 * Starts the intent's activity for a result when run; the reply reaches that activity's
 * onActivityResult under request code 1008.
 */
package pay2;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityTask implements Runnable {

    public final Activity activity;

    public final Intent intent;

    public StartActivityTask(final Activity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        activity.startActivityForResult(intent, 1008);
    }
}
