package app.net;

/**
 * Whether logs may be uploaded now. Uploads stop for a while after the server has refused one,
 * so a failing server is not hit by every event.
 */
public final class UploadPolicy {
    private static final long PAUSE_MS = 60_000L;
    private static volatile long pausedUntil;

    private UploadPolicy() {
    }

    public static boolean canUpload() {
        return System.currentTimeMillis() >= pausedUntil;
    }

    static void onUploadRefused() {
        pausedUntil = System.currentTimeMillis() + PAUSE_MS;
    }
}
