/*
 * Sends an ad's tracking pings. sendPings reads the track URLs, extra parameters, list item and
 * ping source from the AdInfoBase given at construction. It then passes them, with time-stamped
 * track URLs, to AdxSplashUtils.sendPing. Subclasses extend sendPings and call super to keep the
 * ping.
 */
package ads;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.AdxSplashUtils;

public abstract class AdPingSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ViewVisibilityChecker visibilityChecker;
    public final AdInfoBase adInfo;

    public AdPingSender(@NonNull ViewVisibilityChecker visibilityChecker, @NonNull AdInfoBase adInfo) {
        this.visibilityChecker = visibilityChecker;
        this.adInfo = adInfo;
    }

    public void sendPings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39342, new Class[0], void.class).isSupported) {
            return;
        }
        // With no track URLs nothing is sent, which is what AdInfoBase's default gives.
        if (adInfo.getTrackUrls().isEmpty()) {
            return;
        }
        AdInfo info = adInfo;
        String[] extraParams = info.getExtraParams();
        String[] urlParams;
        // The array starts with __IP__, an empty string, __POST_TIME__ and the current time in
        // milliseconds, and any extra params follow from index 4; with two extras the length is 6.
        if (extraParams != null && extraParams.length > 0) {
            urlParams = new String[4 + extraParams.length];
            urlParams[0] = "__IP__";
            urlParams[1] = "";
            urlParams[2] = "__POST_TIME__";
            urlParams[3] = String.valueOf(System.currentTimeMillis());
            System.arraycopy(extraParams, 0, urlParams, 4, extraParams.length);
        } else {
            urlParams = new String[4];
            urlParams[0] = "__IP__";
            urlParams[1] = "";
            urlParams[2] = "__POST_TIME__";
            urlParams[3] = String.valueOf(System.currentTimeMillis());
        }
        AdxSplashUtils.sendPing(
                info.getListItem(),
                info.getPingSource(),
                AdxSplashUtils.getInstance().appendTimestampMillisecond(info.getTrackUrls()),
                urlParams
        );
    }
}
