package app.belnoto;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the Robust hook that FavoriteUploadCallback checks before uploading.
 */
public final class UploadSupport {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Saves the paper once its new mistake boxes are uploaded. */
    public interface UploadCallback {
        void onUploaded();
    }
}
