/*
 * Chooses one share action for a web page from its activity's share fields and forwards it to a
 * ShareActions callback. The constructor stores the callback, and handleShare checks the fields in
 * a fixed priority and reports whether any share path ran.
 */
package app.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.core.CoreShareWebAction;

import uri.BaseWebActivity2;

public final class ShareHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared as Object but only ever assigned a ShareActions in the constructor, so each call
     * casts it back.
     */
    public final Object target;

    public ShareHandler(@androidx.annotation.NonNull ShareActions target) {
        this.target = target;
    }

    /**
     * The order is a new-style bean when isShowNewShare is set and the bean exists, then a
     * non-null shareInfo, then the plain dialog when isShowShare is set. For example,
     * isShowNewShare true with a null bean and a non-null shareInfo goes to shareByInfo.
     */
    public boolean handleShare(BaseWebActivity2 web) {
        // When a Robust hot patch covers this method, its boolean result is returned and the logic
        // below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{web}, this, changeQuickRedirect, false, 40386, new Class[]{BaseWebActivity2.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) ((Boolean) proxy.result).booleanValue();
        }
        if (web.isShowNewShare && web.newShareBean != null) {
            ((ShareActions) target).shareByBean(web.newShareBean);
            return true;
        }
        if (web.shareInfo != null) {
            ((ShareActions) target).shareByInfo(web.shareInfo);
            return true;
        }
        if (web.isShowShare) {
            ((ShareActions) target).showShareDialog();
            return true;
        }
        return false;
    }

    public interface ShareActions {
        void showShareDialog();

        void shareByInfo(@androidx.annotation.NonNull BaseWebActivity2.ShareInfo shareInfo);

        void shareByBean(@androidx.annotation.NonNull CoreShareWebAction.CommonShareBean commonShareBean);
    }
}
