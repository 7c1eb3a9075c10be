package app.display2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.list.core.ListStateSwitcher;

/**
 * Shows a state view (loading, empty, error, ...) in place of a main view: the state view takes
 * the main view's slot in its parent and the main view is hidden until showMainView. The state
 * views themselves come from a ListStateSwitcher bound to this view; the members taking a
 * StateViewType go through it.
 */
public class ListStateView {
    public final Context context;
    public final View mainView;
    public final View.OnClickListener clickListener;
    /** Told of every switch, before the view is shown. */
    public OnViewSwitchListener viewSwitchListener;
    /** The switcher whose state views this view shows; the last one bound to it. */
    public ListStateSwitcher switcher;
    /** Set by WebLoadingItemView: false while its loading view shows, true for the other states. */
    public boolean footerVisible = true;
    /** Height of a state view put in the main view's slot; 0 keeps the main view's height. */
    public int layoutHeight;
    /** False leaves a state view put in the main view's slot without its own background. */
    public boolean useThemeBackground = true;
    /** False puts a state view beside the main view and leaves the main view showing. */
    public boolean autoSwitch = true;
    private View currentView;

    public interface ClickListener extends View.OnClickListener {
    }

    public interface OnViewSwitchListener {
        void onViewSwitch(ListStateSwitcher.StateViewType type, View view);
    }

    /**
     * Customizes the state view of one type (image, texts) and, for custom buttons, the values a
     * click hands on. apply and show set the customization; show also switches to the type.
     */
    public static class SwitchViewBuilder {
        public final ListStateView host;
        public ListStateSwitcher.StateViewType viewType = ListStateSwitcher.StateViewType.EMPTY_VIEW;
        public int imageRes;
        public int style;
        public int code;
        public String text;
        public String description;
        public String firstText = "";
        public String secondText = "";
        public String thirdText = "";
        public Object extra;

        public SwitchViewBuilder(ListStateView host) {
            this.host = host;
        }

        public void apply() {
            ListStateSwitcher switcher = host.switcher;
            if (imageRes != 0) {
                switcher.setCustomDrawable(viewType, imageRes);
            }
            if (text != null) {
                switcher.setCustomBigText(viewType, text);
            }
            if (description != null) {
                switcher.setCustomSmallText(viewType, description);
            }
        }

        public void show() {
            apply();
            host.showView(viewType);
        }
    }

    /** What customStateView returns. */
    public static class CustomState extends SwitchViewBuilder {
        public CustomState(ListStateView host) {
            super(host);
        }
    }

    public ListStateView(Context context, View mainView, View.OnClickListener clickListener) {
        this.context = context;
        this.mainView = mainView;
        this.clickListener = clickListener;
        this.switcher = new ListStateSwitcher(context, this, clickListener);
    }

    /** A click on a custom state view's button goes to the listener given at construction. */
    public static void dispatchClick(ListStateView host, View v, ListStateSwitcher.StateViewType state, int code,
                                     String firstText, String secondText, String thirdText, Object extra) {
        if (host != null && host.clickListener != null) {
            host.clickListener.onClick(v);
        }
    }

    public void showMainView() {
        showView((View) null);
    }

    /** Puts view in the main view's slot, or brings the main view back for null. */
    public void showView(View view) {
        if (mainView == null || view == currentView) {
            return;
        }
        ViewGroup parent = mainView.getParent() instanceof ViewGroup ? (ViewGroup) mainView.getParent() : null;
        if (currentView != null && currentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) currentView.getParent()).removeView(currentView);
        }
        currentView = view;
        if (view == null || parent == null) {
            mainView.setVisibility(View.VISIBLE);
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (!useThemeBackground) {
            view.setBackground(null);
        }
        initStateView(view);
        ViewGroup.LayoutParams params = mainView.getLayoutParams();
        if (layoutHeight != 0 && params != null) {
            params = new ViewGroup.LayoutParams(params.width, layoutHeight);
        }
        parent.addView(view, parent.indexOfChild(mainView) + 1, params);
        if (autoSwitch) {
            mainView.setVisibility(View.GONE);
        }
    }

    /** Hook for a state view about to be shown; subclasses style it. */
    public void initStateView(View view) {
    }

    public View getCurrentView() {
        return currentView;
    }

    public void showView(ListStateSwitcher.StateViewType type) { switcher.showView(type); }
    public void showView(ListStateSwitcher.StateViewType type, View view) { switcher.showView(type, view); }

    public SwitchViewBuilder createBuilder() { return new SwitchViewBuilder(this); }
}
