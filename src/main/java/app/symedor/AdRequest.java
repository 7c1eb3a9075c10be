package app.symedor;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad exchange request: the ad positions asked for (sent as the comma-joined psids), the page and
 * the context fields that SymeDorManager copies into the exchange input. Built by AdRequestBuilder.
 */
public final class AdRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<String> keywords = new ArrayList<>();
    public String slotId = "";
    public boolean isSandbox;
    public String pageTag = "";
    /** -1 uses the client's grade. */
    public int gradeOverride = -1;
    public String userId = "";
    public String pageId = "";
    public String pageType = "";
    public String contentId = "";
    public String sourceId = "";
    public String sourceType = "";
    public String scene = "";
    public String refer = "";
    public String sceneId = "";
    public String sceneType = "";
    public String sceneData = "";
    public String requestTime = "";

    public static final class AdRequestBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final ArrayList<String> psIds = new ArrayList<>();
        public String pageId = "";
        public boolean isBackground;
        /** The position the request is made for; sent as the exchange's psid. */
        public String psId = "";
        /** The page view id; sent as the exchange's pvid. */
        public String pvId = "";
        public String posId = "";
        public String sourcePageId = "";
        public String crtvId = "";
        public String adxPsIdExtra = "";
        public String extra = "";
        public String imageUrl = "";
        public String landingUrl = "";
        public String clickUrl = "";
        public String videoUrl = "";
        public String iconUrl = "";
        public String downloadUrl = "";

        public AdRequestBuilder setPositions(List<String> positions) {
            psIds.clear();
            if (positions != null) {
                psIds.addAll(positions);
            }
            return this;
        }

        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.keywords.addAll(psIds);
            request.pageId = pageId;
            request.slotId = psId;
            request.sceneType = pvId;
            return request;
        }
    }
}
