/*
 * Tracks legality checks of uploaded photos in one shared instance: a pid-to-status map, counts of
 * requested and successful checks, and a single waiting callback. registerCallback fires the
 * callback with 1 at once when the counts match, and otherwise stores it. Each method first hands
 * the call to PatchProxy; when a patch reports isSupported, the method returns the patch's result
 * without running its own body.
 */
package app.belnoto;

import animation.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * <p>Description: 检查状态管理 </p>
 */
public final class LegalCheckState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final HashMap<String, Integer> statusMap = new HashMap<>();
    public int successCount = 0;
    public int requestCount = 0;
    public ResultCallback<Integer> callback;

    /**
     * Shared instance; PhotoUploadManager.checkLegal adds each batch's photo count to its
     * requestCount.
     */
    public static final LegalCheckState INSTANCE = new LegalCheckState();

    public final boolean registerCallback(ResultCallback<Integer> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 32069,
                new Class[]{ResultCallback.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Equal counts mean done, and that includes both being zero before any request, so the
        // callback gets 1 right away and is not stored.
        boolean isAllSuccess = isAllChecked();
        if (isAllSuccess) {
            if (callback != null) {
                callback.callback(1);
            }
        } else {
            // Kept for later; a second call while the counts differ replaces the first callback.
            this.callback = callback;
        }
        return isAllSuccess;
    }

    public final boolean isAllChecked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32070, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return successCount == requestCount;
    }

    public final void markUnchecked(String pid) {
        if (PatchProxy.proxy(new Object[]{pid, new Integer(0)}, this, changeQuickRedirect, false, 32072,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        statusMap.put(pid, 0);
    }

    public final boolean isLegal(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 32071,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A pid that was never recorded is legal; markUnchecked stores 0, which makes this return
        // false.
        if (!statusMap.containsKey(str)) {
            return true;
        }
        Integer num = statusMap.get(str);
        return num.intValue() == 1;
    }

}
