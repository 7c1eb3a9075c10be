package settings;

import com.baidu.homework.base.BaseApplication;

/**
 * Whether a stream request's headers are handed, one by one, to the header callback (which traces
 * them): only in QA and debug builds.
 */
public final class HeaderSettings {

    public static boolean isHeaderHandleEnabled() {
        return BaseApplication.isQaOrDebug();
    }
}
