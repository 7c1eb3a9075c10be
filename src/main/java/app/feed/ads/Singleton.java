/*
 * Holds one eagerly created Singleton in a static final field, with no instance state.
 */
package app.feed.ads;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class Singleton {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public final static Singleton instance = new Singleton();

}
