package androidx.room;

import com.syronix.hybrid.util.ActionScanChecker;

/**
 * A Runnable whose action is chosen by b0. e0 must match the type that the chosen case casts it
 * to.
 */
public final class ScanActionRunnable implements Runnable {
    public final int b0;
    public final Object e0;

    public ScanActionRunnable(Object obj, int i) {
        this.b0 = i;
        this.e0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b0) {
            case 0:
                // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
                // served Room library keeps its own, so nothing builds kind 0 here.
                throw new UnsupportedOperationException("kind 0 belongs to the Room library");
            case 1:
                // Kind 1 names the Kotlin compiler's lambda method initView$lambda11$lambda10 of
                // DialogAiBottomView, whose posted callbacks stand inline in that view; nothing builds kind 1 here.
                throw new UnsupportedOperationException("kind 1 stands inline in DialogAiBottomView");
            case 2:
                // In this case e0 is a String, not a view.
                ActionScanChecker.doScanAction$lambda0((String) this.e0);
                return;
            case 3:
                // Kind 3 was the hide lambda of AiTagComponent, which keeps it inline as hideRunnable; nothing
                // builds kind 3 here.
                throw new UnsupportedOperationException("kind 3 is kept inline in AiTagComponent");
            default:
                // Kind 4 was the home float view's restore animation, which HomePageFloatView keeps
                // inline as autoHideTask; nothing runs it here.
                return;
        }
    }
}
