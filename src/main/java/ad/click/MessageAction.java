/*
 * Shows a toast through ToastUtil for ToastAction callers, unless PatchProxy handles the call.
 */
package ad.click;

import android.content.Context;

import com.meituan.robust.PatchProxy;

import hive.action.ToastAction;
import ui.ToastUtil;

public final class MessageAction implements ToastAction {
    @Override
    public final void show(Context context, String contentText, boolean isLongToast) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array.
        if (PatchProxy.proxy(new Object[]{context, contentText, new Byte(isLongToast ? (byte) 1 : (byte) 0)}, null, BridaNoConfig.changeQuickRedirect, true, 24254, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(context, 0, contentText);
    }
}
