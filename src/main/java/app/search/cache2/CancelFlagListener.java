/*
 * Marks a dialog as cancelled by setting slot 0 of a boolean array the caller shares, so code
 * holding the same array can check it later.
 */
package app.search.cache2;

import android.content.DialogInterface;

/**
 * 取消对话框时的标志监听器
 */
public final class CancelFlagListener implements DialogInterface.OnCancelListener {

    public final boolean[] cancelled;

    public CancelFlagListener(boolean[] cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        cancelled[0] = true;
    }
}
