/*
 * Handles a failed chapter request for the unit screen by calling the activity's pull view refresh
 * with true, true, false. The activity given to the constructor is kept for the listener's
 * lifetime and is its only link to the screen.
 */
package app.arithmetic;

import com.baidu.homework.activity.discover.newdiscover.arithmetric.ArithmetricUnitActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChaptersErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArithmetricUnitActivity activity;

    public ChaptersErrorListener(ArithmetricUnitActivity activity){
        this.activity = activity;
    }


    @Override
    public final void onErrorResponse(NetException netException) {
        final NetException it = netException;
        // When PatchProxy.proxy reports isSupported, the method returns without touching the pull
        // view.
        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 1679, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.pullView.refresh(true, true, false);
    }
}
