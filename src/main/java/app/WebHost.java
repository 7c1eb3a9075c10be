/*
 * Adapts the app's hybrid host to the library's BaseHybridProvider. A subclass implements the
 * abstract methods under the app's names, and each library override below forwards its call
 * straight to the matching abstract method, returning that result unchanged. ConfigHolder hands
 * such a provider to HybridManager, so the library reaches the app through these forwards.
 */
package app;

import com.baidu.homework.activity.web.actions.WebAction;
import com.syronix.export.BaseHybridProvider;
import com.syronix.export.DebugProvider;
import com.syronix.export.ExtensionProvider;
import com.syronix.export.FePayProvider;
import com.syronix.export.LocationParams;
import com.syronix.export.PhotoPreviewProvider;
import com.syronix.export.ShareProvider;

/**
 * The app's side of the hybrid pages under the names the app gives it; each one answers the
 * library's provider call of the same job, so HybridManager can hold it.
 */
public abstract class WebHost extends BaseHybridProvider {
    /**
     * Action lookups from the library arrive here through getWebAction, with the name passed on as
     * given.
     */
    public abstract WebAction getAction(String action);

    public abstract boolean hasAction(String action);

    public abstract String getActivityClassName();

    public abstract String getAdid();

    public abstract String getCookies(String url);

    public abstract String getDefaultValue();

    public abstract boolean isAbTestGray(String key);

    public abstract void recordBehavior(String key, int value, String md5);

    /**
     * HybridConfig.getDebugAction asks the host's getDebugProvider, which forwards here, so an
     * implementation that calls back into that config method would loop.
     */
    public abstract DebugProvider getDebugAction();

    public abstract ExtensionProvider getActionMarker();

    public abstract FePayProvider getFePayAction();

    public abstract LocationParams getLocationInfo();

    public abstract PhotoPreviewProvider getPhotoPreviewAction();

    public abstract ShareProvider getShareActionContract();

    @Override
    public String getWebActivityClassName() {
        return getActivityClassName();
    }

    @Override
    public WebAction getWebAction(String name) {
        return getAction(name);
    }

    @Override
    public boolean hasWebAction(String name) {
        return hasAction(name);
    }

    @Override
    public String getADid() {
        return getAdid();
    }

    @Override
    public DebugProvider getDebugProvider() {
        return getDebugAction();
    }

    @Override
    public ExtensionProvider getExtensionProvider() {
        return getActionMarker();
    }

    @Override
    public FePayProvider getFePayProvider() {
        return getFePayAction();
    }

    @Override
    public LocationParams getLocationParams() {
        return getLocationInfo();
    }

    @Override
    public PhotoPreviewProvider getPhotoPreviewProvider() {
        return getPhotoPreviewAction();
    }

    @Override
    public ShareProvider getShareProvider() {
        // No forward caches anything: every library call reaches the subclass again, so a changed
        // answer shows at once.
        return getShareActionContract();
    }
}
