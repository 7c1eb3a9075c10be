/*
 * Holds the settings for one ad request as final fields copied from a mutable Builder. A caller
 * sets the Builder's public fields and calls build(), which returns a new AdConfig unless a patch
 * supplies the result. Later changes to the Builder's own fields do not reach an AdConfig already
 * built. The activity class list, however, is the same object in both.
 */
package ad.splash;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Triple;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public final Integer firstId;

    @Nullable
    public final Integer secondId;

    @Nullable
    public final Integer thirdId;

    public final int style;

    @Nullable
    public final Triple<String, Integer, Boolean> onResultCallback;

    @NotNull
    public final String title;

    @Nullable
    public final List<Class<? extends Activity>> activityClasses;

    public AdConfig(Builder builder) {

        this.firstId = builder.firstId;
        this.secondId = builder.secondId;
        this.thirdId = builder.thirdId;
        this.style = builder.style;
        this.onResultCallback = builder.onResultCallback;
        this.title = builder.title;
        // The double cast only changes the wildcard list type to the field's type. No copy is
        // made, so later changes to the Builder's list show up in this config.
        this.activityClasses = (List<Class<? extends Activity>>) (List) builder.activityClasses;

    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        public Integer firstId = null;

        @Nullable
        public Integer secondId = null;

        @Nullable
        public Integer thirdId = null;

        /**
         * Used when the caller never sets a style.
         */
        public int style = 108;

        @Nullable
        public Triple<String, Integer, Boolean> onResultCallback = null;

        @NotNull
        public String title = "";

        @Nullable
        public List<? extends Class<? extends Activity>> activityClasses = null;

        @NotNull
        public final AdConfig build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15337, new Class[0], AdConfig.class);
            if (result.isSupported) {
                return (AdConfig) result.result;
            } else {
                return new AdConfig(this);
            }
        }
    }
}
