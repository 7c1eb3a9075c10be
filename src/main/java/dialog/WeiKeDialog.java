package dialog;

import android.app.Activity;

/**
 * The micro-lesson (weike) notice of the paper difficulty chooser: a message dialog with the
 * given text and one button that closes it. A second show replaces the first.
 */
public class WeiKeDialog extends DialogUtil {

    public void show(Object info, Activity activity) {
        if (info == null || activity == null || activity.isFinishing()) {
            return;
        }
        dismissDialog();
        showDialog(activity, null, null, "\u77e5\u9053\u4e86", null, String.valueOf(info));
    }
}
