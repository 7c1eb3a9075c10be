package app.display2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.list.core.ListStateSwitcher;

/**
 * Shows a state view (loading, empty, error, ...) in place of a main view: the state view takes
 * the main view's slot in its parent and the main view is hidden until showMainView. The state
 * views themselves come from a ListStateSwitcher bound to this view; the members taking a
 * StateViewType go through it. Callers know several members under more than one name; those are
 * listed with the member they stand for.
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
    private View currentView;

    public interface ClickListener extends View.OnClickListener {
    }

    public interface OnViewSwitchListener {
        void onViewSwitch(ListStateSwitcher.StateViewType type, View view);
    }

    /**
     * Customizes the state view of one type (image, texts) and, for custom buttons, the values a
     * click hands on. build, apply and show set the customization; show also switches to the type.
     */
    public static class SwitchViewBuilder {
        public final ListStateView host;
        public ListStateSwitcher.StateViewType viewType = ListStateSwitcher.StateViewType.EMPTY_VIEW;
        public ListStateSwitcher.StateViewType stateType;
        public ListStateSwitcher.StateViewType state;
        public int imageRes;
        public int style;
        public int code;
        public String title;
        public String text;
        public String emptyText;
        public String nothingText;
        public String description;
        public String firstText = "";
        public String secondText = "";
        public String thirdText = "";
        public Object extra;

        public SwitchViewBuilder(ListStateView host) {
            this.host = host;
        }

        private ListStateSwitcher.StateViewType type() {
            return stateType != null ? stateType : state != null ? state : viewType;
        }

        public void build() {
            ListStateSwitcher switcher = host.switcher;
            ListStateSwitcher.StateViewType type = type();
            if (imageRes != 0) {
                switcher.setCustomDrawable(type, imageRes);
            }
            String big = title != null ? title : text != null ? text : emptyText != null ? emptyText : nothingText;
            if (big != null) {
                switcher.setCustomBigText(type, big);
            }
            if (description != null) {
                switcher.setCustomSmallText(type, description);
            }
        }

        public void apply() { build(); }

        public void show() {
            build();
            host.showView(type());
        }
    }

    public static class StateBuilder extends SwitchViewBuilder {
        public StateBuilder(ListStateView host) {
            super(host);
        }
    }

    /** The builder under the names the custom state's callers use (what customStateView returns). */
    public static class Builder extends SwitchViewBuilder {
        public Builder(ListStateView host) {
            super(host);
        }
    }

    public static class CustomState extends Builder {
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
        setCurrentView(null);
    }

    public void showView(View view) {
        setCurrentView(view);
    }

    /** Puts view in the main view's slot, or brings the main view back for null. */
    public void setCurrentView(View view) {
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
        parent.addView(view, parent.indexOfChild(mainView) + 1, mainView.getLayoutParams());
        mainView.setVisibility(View.GONE);
    }

    public View getCurrentView() {
        return currentView;
    }

    public void showView(ListStateSwitcher.StateViewType type) { switcher.showView(type); }
    public void showView(ListStateSwitcher.StateViewType type, View view) { switcher.showView(type, view); }
    public void showState(ListStateSwitcher.StateViewType type) { showView(type); }
    public void switchTo(ListStateSwitcher.StateViewType type) { showView(type); }
    public void switchView(ListStateSwitcher.StateViewType type) { showView(type); }
    public void switchState(ListStateSwitcher.StateViewType type) { showView(type); }
    public void setState(ListStateSwitcher.StateViewType type) { showView(type); }
    public void showContent() { showMainView(); }
    public void dismiss() { showMainView(); }
    public void showCustomView(View view) { showView(view); }

    public SwitchViewBuilder createBuilder() { return new SwitchViewBuilder(this); }
    public SwitchViewBuilder getBuilder() { return createBuilder(); }
    public SwitchViewBuilder obtainBuilder() { return createBuilder(); }
    public StateBuilder newStateBuilder() { return new StateBuilder(this); }
}
