package app.drarolio.recommend;

import com.baidu.homework.activity.fudao.guessnext.CpuInfoDetector;

/**
 * Whether the search result pages show their bottom bar (the photo search, wrong-question book and
 * printer buttons that SearchActionHelper.setupBottomBar sets up, and SearchResultActivity's
 * footers): the check that GuessNextHelper.trackAndShow makes before the same buttons, on every
 * device but an Intel one.
 */
public final class BottomBarSwitch {
    private BottomBarSwitch() {
    }

    public static boolean isEnabled() {
        return CpuInfoDetector.isNotIntelDevice();
    }
}
