/*
 * Process-wide registry of AccountListener objects held in a static list, plus a static LiveData
 * of state strings. addListener and removeListener first offer the call to the Robust patch
 * redirect. When the redirect reports the call handled, they skip their own body. Nothing here
 * notifies listeners or posts to stateLiveData.
 */
package app.account;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class AccountObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final AccountObserver INSTANCE = new AccountObserver();
    /**
     * ArrayList is unsynchronized, so callers must serialize add and remove. Duplicates are kept,
     * and remove drops only the first matching entry.
     */
    @NotNull
    public static final ArrayList<AccountListener> listeners = new ArrayList();
    @NotNull
    public static final MutableLiveData<String> stateLiveData = new MutableLiveData();

    public final void addListener(@NotNull AccountListener accountListener) {
        if (PatchProxy.proxy(new Object[]{accountListener}, this, changeQuickRedirect, false, 39902, new Class[]{AccountListener.class}, Void.TYPE).isSupported) {
            return;
        }
        listeners.add(accountListener);
    }

    public final void removeListener(@NotNull AccountListener accountListener) {
        if (PatchProxy.proxy(new Object[]{accountListener}, this, changeQuickRedirect, false, 39903, new Class[]{AccountListener.class}, Void.TYPE).isSupported) {
            return;
        }
        listeners.remove(accountListener);
    }
}
