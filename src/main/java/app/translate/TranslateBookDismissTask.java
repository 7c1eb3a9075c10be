package app.translate;

import com.homework.translate.book.TranslateBookResultActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Runnable that selects the first block (index 0) once the translate page's image is shown.
 */
public final class TranslateBookDismissTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TranslateBookResultActivity activity;

    public TranslateBookDismissTask(TranslateBookResultActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Two patch points: one for this task and one for the activity's block selection. Either can
        // replace the selection.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32782, new Class[0], Void.TYPE);
        if (!proxy.isSupported) {
            TranslateBookResultActivity activity = this.activity;
            if (!PatchProxy.proxy(new Object[]{activity, Integer.valueOf(0)}, null, TranslateBookResultActivity.changeQuickRedirect, true, 32780,
                    new Class[]{TranslateBookResultActivity.class, int.class}, Void.TYPE).isSupported) {
                activity.setCurrentBlock(0);
            }
        }
    }
}
