package app.config;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The delayed app config request. Each server id is its own preference key, under which the AB
 * keys that the server asks for in the next request are kept (a JSON array); requestedApis holds
 * the ids this process has already requested.
 */
public final class AppConfigDelayApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Set<AppConfigServerId> requestedApis = Collections.synchronizedSet(EnumSet.noneOf(AppConfigServerId.class));

    public enum AppConfigServerId implements PreferenceUtils2.PreferenceItem {
        APPCONFIG_DELAY;

        public AppConfigServerId getPreferenceKey() {
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T get() {
            return (T) PreferenceHelper.getValue(this);
        }

        @Override
        public <T> T get(Class<?> cls) {
            return get();
        }

        @Override
        public <T> void set(T value) {
            PreferenceHelper.set(this, value);
        }

        @Override
        public Object getDefaultValue() {
            return "";
        }

        @Override
        public String getNameSpace() {
            return "AppConfigDelayApi";
        }
    }
}
