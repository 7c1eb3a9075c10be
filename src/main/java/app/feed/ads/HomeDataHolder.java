/*
 * Keeps the home index data in one static, nullable field that HomeDataTask.post sets; it stays
 * null until then. The instance is built in the static block.
 */
package app.feed.ads;

import com.baidu.homework.common.net.model.v1.Home_indexv3;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeDataHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final HomeDataHolder instance;
    @Nullable
    public static Home_indexv3 homeData;

    static {
        instance = new HomeDataHolder();
    }

}
