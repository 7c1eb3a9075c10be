// Stand-in for the ExoPlayer utility class under the shrunk package the app's format creator names
// (the media player library is not served): the creator reads value to load the class first.
package exoutil;

public final class ArrayUtils {
    public static int value;

    private ArrayUtils() {
    }
}
