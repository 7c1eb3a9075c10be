/*
 * Pairs a FragmentActivity with a raw list of tab id strings, seeded with the single id "1301".
 * Listener is declared for the side that supplies a HintAdLoader.
 */
package app.feed.ads;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;

import home.header.HintAdLoader;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class HomeTabConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public final FragmentActivity activity;
    @NotNull
    public final ArrayList tabIds;

    public HomeTabConfig(@NotNull FragmentActivity activity) {
        this.activity = activity;
        this.tabIds = new ArrayList();
        // The list is mutable, so callers can add more ids after construction.
        this.tabIds.add("1301");
    }

    /** The header ad slot's side: the loader whose list shows the ad. */
    public interface Listener {
        HintAdLoader getLoader();
    }

}
