/*
 * Runnable that hands one AbTestSource result to an AbTestCallback, so delivery happens on
 * whichever thread or executor runs it.
 */
package abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.AbTestCallback;

public final class DeliverResultTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbTestCallback listener;
    public final AbTestSource result;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25642, new Class[0], Void.TYPE).isSupported) {
            // listener must be non-null, because a null listener throws here.
            this.listener.onResult(this.result);
        }
    }

    public DeliverResultTask(AbTestCallback listener, AbTestSource result) {
        this.listener = listener;
        this.result = result;
    }
}
