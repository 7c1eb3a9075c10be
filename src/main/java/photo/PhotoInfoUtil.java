package photo;

import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Helpers for a paper page's PhotoInfo.
 */
public final class PhotoInfoUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PhotoInfoUtil() {
    }

    /**
     * Brings the page's accumulated rotation back into 0..359 after a turn, the angles that the
     * upload (PaperDataTool: 90, 180, 270) and the thumbnails expect; 360 becomes 0.
     */
    public static void updateRotate(PhotoInfo info) {
        if (info != null) {
            info.rotate = ((info.rotate % 360) + 360) % 360;
        }
    }
}
