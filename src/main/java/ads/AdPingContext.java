/*
 * Pairs an AdPingSender with the TriggerFlag that records whether it has fired; the nested Builder
 * collects both and copies them into a new context.
 */
package ads;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AdPingContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdPingSender pingSender;
    public TriggerFlag flag;

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AdPingSender pingSender;
        public TriggerFlag flag;

        public AdPingContext build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39357,
                    new Class[0], AdPingContext.class);
            if (result.isSupported) {
                return (AdPingContext) result.result;
            }
            // Fields are copied at build time, so later changes to the builder do not reach
            // contexts already built.
            AdPingContext context = new AdPingContext();
            context.pingSender = this.pingSender;
            // A null flag is replaced with a fresh DefaultTriggerFlag, so a context built here
            // never has a null flag and starts untriggered.
            context.flag = this.flag == null ? new DefaultTriggerFlag() : this.flag;
            return context;
        }
    }
}
