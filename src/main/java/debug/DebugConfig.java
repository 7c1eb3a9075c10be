package debug;

/**
 * Debug switches of the ad code (extra logging and checks); off in this build.
 */
public class DebugConfig {
    public static boolean debugEnabled = false;
    public static boolean isDebug = false;
}
