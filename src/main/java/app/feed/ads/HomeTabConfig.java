package app.feed.ads;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class HomeTabConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public final FragmentActivity activity;
    @NotNull
    public final ArrayList tabIds;

    /**
     * The tab list starts with the single entry "1301"; tabIds stays mutable, so callers can add
     * more.
     */
    public HomeTabConfig(@NotNull FragmentActivity activity) {
        this.activity = activity;
        this.tabIds = new ArrayList();
        this.tabIds.add("1301");
    }

    public interface Listener {}

}
