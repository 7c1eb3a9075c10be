// Stand-in for the ExoPlayer utility class under the shrunk package the app's format creator names
// (the media player library is not served): its class loader reads the bundled Parcelables.
package exoutil;

public final class BundleClassAnchor {
    private BundleClassAnchor() {
    }
}
