package practice.bridge;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.wrapper.DralaTorJump;

import factory.InstanceFactory;

/** 调用上层的结果页跳转方式 */
public final class DralaTorLauncher {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DralaTorJump dralaTorJump = InstanceFactory.create(DralaTorJump.class);

    /**
     * Builds the result-page Intent through the upper-layer DralaTorJump. Callers must handle
     * null, which comes back when no jump object exists or its createIntent threw.
     */
    public static Intent createIntent(Context context, String paperId, final int from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, paperId, new Integer(from)}, null, changeQuickRedirect, true, 5806, new Class[]{Context.class, String.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The factory result may be null, so every call is guarded.
        if (dralaTorJump != null) {
            try {
                return dralaTorJump.createIntent(context, paperId, from);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
