package hybrid;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * What a hybrid page host lets its page change: whether the page's title is shown as the screen
 * title, and the views of the page, such as the loading view the page hides once it is ready.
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

        public ViewHolder(View loadingView) {
            this.loadingView = new LoadingView(loadingView);
        }

        public LoadingView getLoadingView() {
            return loadingView;
        }
    }

    /**
     * The view shown while the page loads.
     */
    public static class LoadingView {
        private final View view;

        LoadingView(View view) {
            this.view = view;
        }

        public void hide() {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
