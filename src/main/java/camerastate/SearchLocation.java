package camerastate;

/**
 * The search mode that a scheme last opened the camera in (-1: none given).
 */
public final class SearchLocation {
    public static int locationMode = -1;

    private SearchLocation() {
    }
}
