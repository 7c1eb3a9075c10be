/*
 * Lazily builds and caches five hybrid components, engine, loader, presenter, settings and store,
 * giving the Robust PatchProxy hook the first chance at every step. A getter creates its component
 * only while the field is null, stores it, then initialize hands it the current host and calls
 * init. setHost only records the host, so components already built keep the host they received;
 * set it before the first getter call. release drops every cached reference, and the next getter
 * builds a fresh instance.
 */
package app.hybrid;

import app.view.HostCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LazyComponents implements ComponentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Engine engine;
    public Loader2 loader;
    public Presenter presenter;
    public Settings2 settings;
    public Store store;
    public HostCallback host;

    /**
     * Overridable factory; a subclass may return another engine, otherwise BaseListPage is used.
     */
    public Engine createEngine() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40620, new Class[0], Engine.class);
        if (result.isSupported) {
            return (Engine) result.result;
        }
        return new BaseListPage();
    }

    /**
     * Overridable factory whose default is DefaultPresenter.
     */
    public Presenter createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40619, new Class[0], Presenter.class);
        if (result.isSupported) {
            return (Presenter) result.result;
        }
        return new DefaultPresenter();
    }

    @Override
    public final Engine getEngine() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40615, new Class[0], Engine.class);
        if (result.isSupported) {
            return (Engine) result.result;
        }
        // The field is assigned before initialize, so a getEngine call made during init returns
        // this instance instead of creating a second one.
        if (this.engine == null) {
            Engine createEngine = createEngine();
            this.engine = createEngine;
            initialize(createEngine);
        }
        return this.engine;
    }

    @Override
    public final void setHost(HostCallback hostCallback) {
        this.host = hostCallback;
    }

    @Override
    public final void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // release only clears the references and calls nothing on the components; a patched
        // release leaves every field as it was.
        Settings2 settings2 = this.settings;
        if (settings2 != null) {
            this.settings = null;
        }
        Presenter presenter = this.presenter;
        if (presenter != null) {
            this.presenter = null;
        }
        Store store = this.store;
        if (store != null) {
            this.store = null;
        }
        Engine engine = this.engine;
        if (engine != null) {
            this.engine = null;
        }
        Loader2 loader2 = this.loader;
        if (loader2 != null) {
            this.loader = null;
        }
    }

    @Override
    public final Loader2 getLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40617, new Class[0], Loader2.class);
        if (result.isSupported) {
            return (Loader2) result.result;
        }
        if (this.loader == null) {
            // Unlike engine and presenter, the loader is chosen by a second hook call instead of
            // an overridable method; without a patch result DefaultLoader is used.
            PatchProxyResult createResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40622, new Class[0], Loader2.class);
            Loader2 loader2;
            if (createResult.isSupported) {
                loader2 = (Loader2) createResult.result;
            } else {
                loader2 = new DefaultLoader();
            }
            this.loader = loader2;
            initialize(loader2);
        }
        return this.loader;
    }

    @Override
    public final Settings2 getSettings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40613, new Class[0], Settings2.class);
        if (result.isSupported) {
            return (Settings2) result.result;
        }
        if (this.settings == null) {
            // Same pattern as the loader: a patch may supply the settings, otherwise
            // DefaultSettings is created.
            PatchProxyResult createResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40618, new Class[0], Settings2.class);
            Settings2 settings2;
            if (createResult.isSupported) {
                settings2 = (Settings2) createResult.result;
            } else {
                settings2 = new DefaultSettings();
            }
            this.settings = settings2;
            initialize(settings2);
        }
        return this.settings;
    }

    @Override
    public final Store getStore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40616, new Class[0], Store.class);
        if (result.isSupported) {
            return (Store) result.result;
        }
        if (this.store == null) {
            PatchProxyResult createResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40621, new Class[0], Store.class);
            Store store;
            if (createResult.isSupported) {
                store = (Store) createResult.result;
            } else {
                // Without a patch the store is a BaseResultHandler.
                store = new BaseResultHandler();
            }
            this.store = store;
            initialize(store);
        }
        return this.store;
    }

    @Override
    public final Presenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40614, new Class[0], Presenter.class);
        if (result.isSupported) {
            return (Presenter) result.result;
        }
        if (this.presenter == null) {
            Presenter createPresenter = createPresenter();
            this.presenter = createPresenter;
            initialize(createPresenter);
        }
        return this.presenter;
    }

    /**
     * Host is set before init so init can use it; the host is null if setHost was never called.
     */
    public final void initialize(Component component) {
        if (PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 40623, new Class[]{Component.class}, Void.TYPE).isSupported) {
            return;
        }
        component.setHost(this.host);
        component.init();
    }
}
