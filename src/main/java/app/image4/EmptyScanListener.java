/*
 * Scan-completion listener that ignores the scanned path and URI it receives.
 */
package app.image4;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
