/*
 * A dialog cancel listener that ignores the cancel event, because onCancel has no body.
 */
package camera.fetch;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;

public final class CameraEmptyCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
