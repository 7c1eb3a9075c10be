package camera.preview;

import android.graphics.Bitmap;

/** Told when the preview's frames call for another search mode, with a blurred frame or null. */
public interface CameraSearchModeCallback {
    void onSearchModeChanged(Bitmap bitmap, int mode);
}
