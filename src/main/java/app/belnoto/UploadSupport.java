package app.belnoto;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the Robust hook that FavoriteUploadCallback checks before uploading.
 */
public final class UploadSupport {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface UploadCallback {
    }
}
