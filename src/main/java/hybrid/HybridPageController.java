package hybrid;

import com.meituan.robust.ChangeQuickRedirect;

import app.hybrid.Engine;

/**
 * What a hybrid page host lets its page change: whether the page's title is shown as the screen
 * title, and the views of the page, such as the loading view (the page's Engine) the page hides
 * once it is ready.
 */
public class HybridPageController {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ViewHolder viewHolder;
    private final boolean useWebTitle;

    public HybridPageController(ViewHolder viewHolder, boolean useWebTitle) {
        this.viewHolder = viewHolder;
        this.useWebTitle = useWebTitle;
    }

    public boolean isUseWebTitle() {
        return useWebTitle;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * The views of the page host.
     */
    public static class ViewHolder {
        private final LoadingView loadingView;

        public ViewHolder(Engine engine) {
            this.loadingView = new LoadingView(engine);
        }

        public LoadingView getLoadingView() {
            return loadingView;
        }
    }

    /**
     * The view shown while the page loads: hiding it shows the page, as the page's Engine does once
     * the page has loaded.
     */
    public static class LoadingView {
        private final Engine engine;

        LoadingView(Engine engine) {
            this.engine = engine;
        }

        public void hide() {
            if (engine != null) {
                engine.onLoaded();
            }
        }
    }
}
