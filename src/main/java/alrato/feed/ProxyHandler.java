/*
 * Wraps one ExpressAdLoader reference, fixed in the constructor and never reassigned.
 */
package alrato.feed;

import com.meituan.robust.ChangeQuickRedirect;

public final class ProxyHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExpressAdLoader owner;

    public ProxyHandler(ExpressAdLoader owner) {
        this.owner = owner;
    }
}
