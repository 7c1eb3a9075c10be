package ad.splash2;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * One load of AdManager: the position asked for, where the ad comes from (AdManager.FROM_ADX_ITEM
 * is 8) and the fields that AdManager_Impl hands to the loader. Built by AdRequestBuilder.
 */
public final class AdRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String posId = "";
    public String placement = "";
    public String appId = "";
    public String appSign = "";
    public String tag = "";
    public String pkg = "";
    public int from;
    public Bundle extras;
    public List<String> fpid = new ArrayList<>();
    public String options = "";
    public String imageUrl;
    public String clickUrl;
    public String landingUrl;
    public String videoUrl;
    public String iconUrl;
    public String downloadUrl;

    public static final class AdRequestBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String posId = "";
        /** Where the ad comes from; becomes the request's from. */
        public int adType;
        /** The short video's context; kept in the request's extras under these names. */
        public String teacherId;
        public String prepvid;
        public String videoId;

        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.posId = posId;
            request.from = adType;
            request.fpid.add(posId);
            if (teacherId != null || prepvid != null || videoId != null) {
                request.extras = new Bundle();
                request.extras.putString("teacherId", teacherId);
                request.extras.putString("prepvid", prepvid);
                request.extras.putString("videoId", videoId);
            }
            return request;
        }
    }
}
