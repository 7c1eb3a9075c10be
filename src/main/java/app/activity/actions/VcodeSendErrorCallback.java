/*
 * Error listener for the code file download started by the send callback. On failure it reaches
 * the activity through that callback and puts the view into the same refresh hint state used when
 * the code request itself fails, but it shows no toast.
 */
package app.activity.actions;

import android.view.View;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VcodeSendErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VcodeSendCallback handler;

    public VcodeSendErrorCallback(VcodeSendCallback vcodeSendCallback) {
        // Holds the send callback rather than the activity and reads that callback's activity
        // field each time an error arrives.
        this.handler = vcodeSendCallback;
    }

    @Override
    public void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 556, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            VcodeSendCallback vcodeSendCallback = this.handler;
            // Only the refresh hint stays visible, and the
            // code view is hidden.
            vcodeSendCallback.activity.refreshHintText.setVisibility(View.VISIBLE);
            vcodeSendCallback.activity.errorText.setVisibility(View.GONE);
            vcodeSendCallback.activity.normalText.setVisibility(View.GONE);
            vcodeSendCallback.activity.setVcodeVisible(false);
        }
    }
}
