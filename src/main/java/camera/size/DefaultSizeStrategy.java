package camera.size;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders camera sizes by area, smallest first (width breaks a tie), so the largest size is last.
 */
public class DefaultSizeStrategy implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size first, Camera.Size second) {
        long areaFirst = (long) first.width * first.height;
        long areaSecond = (long) second.width * second.height;
        if (areaFirst != areaSecond) {
            return areaFirst < areaSecond ? -1 : 1;
        }
        return Integer.compare(first.width, second.width);
    }
}
