/*
 * Routes the base class's two reading hooks, readIntentExtras and readUrlParams, through
 * applyIntentParams and parseUrlParams. Each of those calls the base implementation via super, so
 * both names run the same reading logic. Every method first asks PatchProxy whether a patch
 * handles the call and returns early if one does.
 */
package uri;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Page parameters under the names applyIntentParams / parseUrlParams; the page calls
 * readIntentExtras / readUrlParams, which hand on to them.
 */
public class BaseWebParams extends BaseWebActivity2.WebParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void applyIntentParams(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 40632, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.readIntentExtras(intent);
    }

    public void parseUrlParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.readUrlParams();
    }

    /**
     * This does not recurse, because applyIntentParams calls super.readIntentExtras rather than
     * this override; parseUrlParams works the same way.
     */
    @Override
    public void readIntentExtras(Intent intent) {
        applyIntentParams(intent);
    }

    @Override
    public void readUrlParams() {
        parseUrlParams();
    }
}
