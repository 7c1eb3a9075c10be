/*
 * Shares the tagged logger that PushMessageManager writes to, and the redirect field that
 * PushEventTask checks before handling a bundle.
 */
package push2;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;

import diagnostics.Logger2;

import java.util.List;

public final class PushStateHolder {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    public static final Logger2 logger = Logger2.forTag("UmengPush");
    public Handler handler;
    public List<Integer> queuedTypes;
}
