/*
 * Base splash loader whose load does nothing and whose onStart reports an ad jump event. The event
 * carries the shared media id and a fixed media name. It also sends this loader's posId as
 * advertID and its appId as position.
 */
package app.splashad;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ad.splash.AdStatsReporter;
import ad.splash.BaseAdLoader;
import app.stat2.StatisticsLogger;

public class AdJumpController extends BaseAdLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // ad.splash.BaseAdLoader
    public void load() {
    }

    @Override // ad.splash.BaseAdLoader
    public final void onStart() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 15416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String mediaId = AdConfig.mediaId;
        String advertId = this.posId;
        String position = this.appId;
        // The reporter's own hook runs first. ADET_JUMP is logged directly, with an empty ext,
        // only when that hook does not handle the call.
        if (!PatchProxy.proxy(new Object[]{mediaId, "DEMOAD", advertId, position, ""}, null, AdStatsReporter.changeQuickRedirect, true, 15407, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("ADET_JUMP", "mediaID", mediaId, "mediaName", "DEMOAD", "advertID", advertId, "ext", "", "position", position);
        }
    }

    public AdJumpController(FragmentActivity activity, Lifecycle lifecycle) {
        super(activity, lifecycle);
    }
}
