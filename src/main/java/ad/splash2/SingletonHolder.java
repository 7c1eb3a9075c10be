/*
 * Holds one eagerly created shared instance and has no other members.
 */
package ad.splash2;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {

    @NotNull
    public static final SingletonHolder instance = new SingletonHolder();
}
