/*
 * Sets the enabled flag on both the action icon and the action text of a
 * CorrectMultiGroupResultActivity, using the flag fixed at construction. It first offers the whole
 * operation to PatchProxy as a static activity method. It then fetches each view through
 * PatchProxy or, when no replacement is present, from the activity's lazy holders, and null-checks
 * each view before changing it.
 */
package app.correct.result;

import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

public final class MultiGroupButtonsEnabler implements Runnable {
    public final CorrectMultiGroupResultActivity activity;
    public final boolean enabled;

    public MultiGroupButtonsEnabler(CorrectMultiGroupResultActivity correctMultiGroupResultActivity, boolean z) {
        this.activity = correctMultiGroupResultActivity;
        this.enabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = CorrectMultiGroupResultActivity.changeQuickRedirect;
        boolean enabled = this.enabled;
        CorrectMultiGroupResultActivity activity = this.activity;
        // The boolean is passed boxed as a Byte, 1 for true and 0 for false, to match the declared
        // Boolean.TYPE parameter.
        if (PatchProxy.proxy(new Object[]{activity, new Byte((byte) (enabled ? 1 : 0))}, null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39723, new Class[]{CorrectMultiGroupResultActivity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This is a zero-argument getter lookup: a registered replacement may supply the
        // ImageView; otherwise the lazy holder produces it.
        PatchProxyResult iconResult = PatchProxy.proxy(new Object[0], activity, CorrectMultiGroupResultActivity.changeQuickRedirect, false, 39656, new Class[0], ImageView.class);
        ImageView iconView;
        if (iconResult.isSupported) {
            iconView = (ImageView) iconResult.result;
        } else {
            iconView = (ImageView) activity.actionIconLazy.getValue();
        }
        // Each missing view is skipped on its own, so the text view is still updated when the icon
        // is null.
        if (iconView != null) {
            iconView.setEnabled(enabled);
        }
        PatchProxyResult textResult = PatchProxy.proxy(new Object[0], activity, CorrectMultiGroupResultActivity.changeQuickRedirect, false, 39657, new Class[0], TextView.class);
        TextView textView;
        if (textResult.isSupported) {
            textView = (TextView) textResult.result;
        } else {
            textView = (TextView) activity.actionTextLazy.getValue();
        }
        if (textView != null) {
            textView.setEnabled(enabled);
        }
    }
}
