package debug;

/**
 * Debug switches of the ad code (extra logging and checks); off in this build.
 */
public class DebugConfig {
    public static boolean debugEnabled = false;
    public static boolean isDebug = false;
    public static final DebugConfig INSTANCE = new DebugConfig();
    /** The personal-ads switch as the debug tools show it. */
    public boolean personalAds = true;

    public void updatePersonalAds(boolean allowed) {
        personalAds = allowed;
    }
}
