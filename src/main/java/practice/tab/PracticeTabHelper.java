/*
 * Routes a tab selection to the practice tab fragment, refreshing its content or switching its
 * inner tab.
 */
package practice.tab;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PracticeTabHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void handleTabSelect(final Fragment selectedFragment, final String parentTabname) {
        // Returns early for any fragment that is not a PracticeTabFragment, including null,
        // because instanceof is false for null.
        if (PatchProxy.proxy(new Object[]{selectedFragment, parentTabname}, null, changeQuickRedirect, true, 1643, new Class[]{Fragment.class, String.class}, Void.TYPE).isSupported || !(selectedFragment instanceof PracticeTabFragment)) {
            return;
        }
        final PracticeTabFragment practiceTabFragment = (PracticeTabFragment) selectedFragment;
        // This second hook uses the fragment's own method id, so a patch for that fragment method
        // also overrides the logic below.
        if (PatchProxy.proxy(new Object[]{parentTabname}, practiceTabFragment, PracticeTabFragment.changeQuickRedirect, false, 1652, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = practiceTabFragment.currentTab;
        // Unless the current inner tab is 2, the content is refreshed. At tab 2, a parent name of
        // "1" clicks the right button and any other value, including null, clicks the left one.
        if (i != 2) {
            practiceTabFragment.refreshCurrentFragment(parentTabname);
        } else if ("1".equals(parentTabname)) {
            practiceTabFragment.tabView.getRightButton().callOnClick();
        } else {
            practiceTabFragment.tabView.getLeftButton().callOnClick();
        }
    }
}
