package camera.size;

import android.hardware.Camera;

import com.baidu.homework.common.camera.CameraSettings;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Comparator;
import java.util.List;

/**
 * Picks the camera's preview and picture sizes (the camera preview runs the choice): the order
 * the supported sizes are sorted in, and the log of what was chosen.
 */
public class SizeChooser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Comparator<Camera.Size> sizeComparator;

    /**
     * Logs the supported sizes, the candidates left after filtering and the one chosen.
     */
    public void logChosenSize(List<Camera.Size> all, List<Camera.Size> candidates, Camera.Size chosen, String kind) {
        CameraSettings.LOG.d(kind + " sizes " + describe(all) + " candidates " + describe(candidates)
                + " chosen " + (chosen == null ? "null" : chosen.width + "x" + chosen.height));
    }

    private static String describe(List<Camera.Size> sizes) {
        StringBuilder builder = new StringBuilder("[");
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                builder.append(size.width).append('x').append(size.height).append(' ');
            }
        }
        return builder.append(']').toString();
    }
}
