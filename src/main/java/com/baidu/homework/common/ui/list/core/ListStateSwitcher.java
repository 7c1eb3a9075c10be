/*
 * Switches a container between its main content and state views such as loading, empty, error, no
 * network, no login and content deleted. The actual display is delegated to a ListStateView, which
 * the constructor links back to this switcher. showView picks the view for a state from an
 * explicit argument, a view registered with setViewForType, or a custom or built-in inflated
 * layout. It then attaches a click listener, applies any custom image and texts, notifies the
 * switch listener, shows the view, and applies offset and background.
 */
package com.baidu.homework.common.ui.list.core;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.EnumMap;
import java.util.HashMap;

import app.display2.ListStateView;

public class ListStateSwitcher {
    // Marks that no background color has been set
    private static final int INVALIDATE_COLOR = 16777215;
    public static final String TAG = "SwitchListViewUtil";
    public static ChangeQuickRedirect changeQuickRedirect;
    protected View.OnClickListener mContentDeleteViewListener;
    protected View.OnClickListener mEmptyViewListener;
    protected View.OnClickListener mErrorViewListener;
    protected View.OnClickListener mLoadingViewListener;
    protected View.OnClickListener mNoLoginViewListener;
    protected View.OnClickListener mNoNetViewListaner;
    /**
     * A background resource applied after backgroundColor in showView, so any positive value wins
     * over the color.
     */
    private int stanceBgRes;
    /**
     * The vertical translation given to every shown state view.
     */
    private int yOffset;
    protected int mErrorViewLayoutId = 0;
    protected int mLoadErrorRetryViewLayoutId = 0;
    protected int mLoadingViewLayoutId = 0;
    protected int mEmptyViewLayoutId = 0;
    protected int mNoNetViewLayoutId = 0;
    protected int mNoLoginViewLayoutId = 0;
    protected int mContentDeleteViewLayoutId = 0;
    /**
     * Set by any accepted custom image or text setter and never cleared, so showView only consults
     * the custom maps once one of those setters has been used.
     */
    private boolean mIsHasCustomView = false;
    private HashMap<StateViewType, Integer> mCustomImages = new HashMap<>();
    private HashMap<StateViewType, String> mCustomBigText = new HashMap<>();
    private HashMap<StateViewType, String> mCustomSmallText = new HashMap<>();
    /**
     * Views registered per state with setViewForType. showView reuses them instead of inflating,
     * except for types that fall through to createViewForType.
     */
    private EnumMap<StateViewType, View> mTypeViews = new EnumMap<>(StateViewType.class);
    protected boolean mUseSkin = true;
    /**
     * Any value other than INVALIDATE_COLOR, once set through setBackgroundColor, is applied on
     * every showView.
     */
    private int backgroundColor = INVALIDATE_COLOR;
    protected Context mContext;
    private ListStateView mSwitchViewUtil;
    /**
     * The fallback click listener for the error, empty, retry and no network views when no
     * state-specific listener is set. The loading, no login and content deleted views never get
     * it.
     */
    protected View.OnClickListener mAllViewListener;

    public enum StateViewType {
        MAIN_VIEW,
        ERROR_VIEW,
        LOADING_VIEW,
        LOADING_ERROR_RETRY,
        EMPTY_VIEW,
        NO_NETWORK_VIEW,
        NO_LOGIN_VIEW,
        CONTENT_DELETED,
        PANDA_LOADING_VIEW;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /** StateViewType under the name some callers use. */
    public enum ViewType {
        MAIN_VIEW,
        ERROR_VIEW,
        LOADING_VIEW,
        LOADING_ERROR_RETRY,
        EMPTY_VIEW,
        NO_NETWORK_VIEW,
        NO_LOGIN_VIEW,
        CONTENT_DELETED,
        PANDA_LOADING_VIEW
    }

    public void showView(ViewType viewType) {
        // The two enums are matched by constant name, so a ViewType constant without a same-named
        // StateViewType makes valueOf throw IllegalArgumentException.
        showView(StateViewType.valueOf(viewType.name()));
    }

    public ListStateSwitcher(Activity activity, int i, View.OnClickListener onClickListener) {
        this(activity, activity.findViewById(i), onClickListener);
    }

    private void doSetCustomBigText(StateViewType stateViewType, View view) {
        // When PatchProxy reports an installed patch for the method, the patched code has handled
        // the call and the body is skipped. The same check opens several methods here.
        if (PatchProxy.proxy(new Object[]{stateViewType, view}, this, changeQuickRedirect, false, 19915, new Class[]{StateViewType.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<StateViewType, String> hashMap = this.mCustomBigText;
        // Returns quietly when no big text was ever set, the view is null, the type has no text,
        // or the view lacks the text field.
        if (hashMap != null && hashMap.size() != 0 && view != null) {
            String text = this.mCustomBigText.get(stateViewType);
            if (text != null) {
                TextView textView = view.findViewById(2131297248);
                if (textView != null) {
                    // Only the content deleted state parses its text as HTML; other states show it
                    // as plain text.
                    if (stateViewType == StateViewType.CONTENT_DELETED) {
                        textView.setText(Html.fromHtml(text));
                        return;
                    }
                    textView.setText(text);
                }
            }
        }
    }

    private void doSetCustomDrawable(StateViewType stateViewType, View view) {
        if (PatchProxy.proxy(new Object[]{stateViewType, view}, this, changeQuickRedirect, false, 19917, new Class[]{StateViewType.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<StateViewType, Integer> hashMap = this.mCustomImages;
        if (hashMap != null && hashMap.size() != 0 && view != null && this.mCustomImages.get(stateViewType) != null) {
            int intValue = this.mCustomImages.get(stateViewType).intValue();
            // A stored value of 0 is treated as no image.
            if (intValue != 0) {
                // Any failure, such as the view lacking that id or holding a non-ImageView under
                // it, is caught and only printed, so showView carries on.
                try {
                    ((ImageView) view.findViewById(2131297155)).setImageResource(intValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void doSetCustomSmallText(StateViewType stateViewType, View view) {
        if (PatchProxy.proxy(new Object[]{stateViewType, view}, this, changeQuickRedirect, false, 19916, new Class[]{StateViewType.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<StateViewType, String> hashMap = this.mCustomSmallText;
        if (hashMap != null && hashMap.size() != 0 && view != null) {
            String text = this.mCustomSmallText.get(stateViewType);
            if (text != null) {
                TextView textView = view.findViewById(2131297249);
                if (textView != null) {
                    // The same HTML rule applies as for the big text.
                    if (stateViewType == StateViewType.CONTENT_DELETED) {
                        textView.setText(Html.fromHtml(text));
                        return;
                    }
                    textView.setText(text);
                }
            }
        }
    }

    /**
     * MAIN_VIEW and LOADING_VIEW cannot be customized: the custom setters ignore them and showView
     * skips customization for them.
     */
    private boolean isSupportCustomView(StateViewType stateViewType) {
        return stateViewType != StateViewType.MAIN_VIEW && stateViewType != StateViewType.LOADING_VIEW;
    }

    public void bindContext(Context context) {
        this.mContext = context;
    }

    public ListStateView.CustomState customStateView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19918, new Class[0], ListStateView.CustomState.class);
        if (proxy.isSupported) {
            return (ListStateView.CustomState) proxy.result;
        }
        // Each call wraps the current ListStateView in a new CustomState.
        return new ListStateView.CustomState(this.mSwitchViewUtil);
    }

    public ListStateView getSwitchViewUtil() {
        return this.mSwitchViewUtil;
    }

    public void setBackgroundColor(int i) {
        this.backgroundColor = i;
    }

    public void setCustomBigText(StateViewType stateViewType, String str) {
        // Calls for MAIN_VIEW or LOADING_VIEW are dropped without effect.
        if (PatchProxy.proxy(new Object[]{stateViewType, str}, this, changeQuickRedirect, false, 19912, new Class[]{StateViewType.class, String.class}, Void.TYPE).isSupported || !isSupportCustomView(stateViewType)) {
            return;
        }
        this.mIsHasCustomView = true;
        // A later call for the same state replaces the earlier text. A null text is stored but
        // makes doSetCustomBigText do nothing.
        this.mCustomBigText.put(stateViewType, str);
    }

    public void setCustomDrawable(StateViewType stateViewType, int i) {
        if (PatchProxy.proxy(new Object[]{stateViewType, new Integer(i)}, this, changeQuickRedirect, false, 19911, new Class[]{StateViewType.class, Integer.TYPE}, Void.TYPE).isSupported || !isSupportCustomView(stateViewType)) {
            return;
        }
        this.mIsHasCustomView = true;
        this.mCustomImages.put(stateViewType, i);
    }

    public void setCustomSmallText(StateViewType stateViewType, String str) {
        if (PatchProxy.proxy(new Object[]{stateViewType, str}, this, changeQuickRedirect, false, 19913, new Class[]{StateViewType.class, String.class}, Void.TYPE).isSupported || !isSupportCustomView(stateViewType)) {
            return;
        }
        this.mIsHasCustomView = true;
        this.mCustomSmallText.put(stateViewType, str);
    }

    public void setLayoutIdForType(StateViewType stateViewType, int i) {
        if (PatchProxy.proxy(new Object[]{stateViewType, new Integer(i)}, this, changeQuickRedirect, false, 19909, new Class[]{StateViewType.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ids of zero or below make showView fall back to its built-in layout. MAIN_VIEW and
        // PANDA_LOADING_VIEW are ignored here.
        if (stateViewType.equals(StateViewType.ERROR_VIEW)) {
            this.mErrorViewLayoutId = i;
        } else if (stateViewType.equals(StateViewType.LOADING_ERROR_RETRY)) {
            this.mLoadErrorRetryViewLayoutId = i;
        } else if (stateViewType.equals(StateViewType.LOADING_VIEW)) {
            this.mLoadingViewLayoutId = i;
        } else if (stateViewType.equals(StateViewType.EMPTY_VIEW)) {
            this.mEmptyViewLayoutId = i;
        } else if (stateViewType.equals(StateViewType.NO_NETWORK_VIEW)) {
            this.mNoNetViewLayoutId = i;
        } else if (stateViewType.equals(StateViewType.NO_LOGIN_VIEW)) {
            this.mNoLoginViewLayoutId = i;
        } else if (stateViewType.equals(StateViewType.CONTENT_DELETED)) {
            this.mContentDeleteViewLayoutId = i;
        }
    }

    public void setStanceBgRes(int i) {
        this.stanceBgRes = i;
    }

    public void setUseSkin(boolean z) {
        this.mUseSkin = z;
    }

    public void setViewForType(StateViewType stateViewType, View view) {
        if (PatchProxy.proxy(new Object[]{stateViewType, view}, this, changeQuickRedirect, false, 19908, new Class[]{StateViewType.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same view is reused on every later showView for this state, and its click listener
        // and custom content are applied again each time.
        this.mTypeViews.put(stateViewType, view);
    }

    public void setViewOnClickListener(StateViewType stateViewType, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{stateViewType, onClickListener}, this, changeQuickRedirect, false, 19914, new Class[]{StateViewType.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (stateViewType.equals(StateViewType.ERROR_VIEW)) {
            this.mErrorViewListener = onClickListener;
        } else if (stateViewType.equals(StateViewType.LOADING_VIEW)) {
            this.mLoadingViewListener = onClickListener;
        } else if (stateViewType.equals(StateViewType.EMPTY_VIEW)) {
            this.mEmptyViewListener = onClickListener;
        } else if (stateViewType.equals(StateViewType.NO_NETWORK_VIEW)) {
            this.mNoNetViewListaner = onClickListener;
        } else if (stateViewType.equals(StateViewType.NO_LOGIN_VIEW)) {
            this.mNoLoginViewListener = onClickListener;
        } else if (stateViewType.equals(StateViewType.CONTENT_DELETED)) {
            this.mContentDeleteViewListener = onClickListener;
        }
    }

    public void setYOffset(int i) {
        this.yOffset = i;
    }

    public void showView(StateViewType stateViewType) {
        if (PatchProxy.proxy(new Object[]{stateViewType}, this, changeQuickRedirect, false, 19907, new Class[]{StateViewType.class}, Void.TYPE).isSupported) {
            return;
        }
        showView(stateViewType, null);
    }

    public ListStateSwitcher(Context context, View view, View.OnClickListener onClickListener) {
        // Wraps the given content view in a new ListStateView; the link from it back to this
        // switcher is made in the delegated constructor.
        this(context, new ListStateView(context, view, null), onClickListener);
    }

    public void showView(StateViewType stateViewType, View view) {
        if (PatchProxy.proxy(new Object[]{stateViewType, view}, this, changeQuickRedirect, false, 19910, new Class[]{StateViewType.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Subclasses may remap the type first, so every branch below sees the remapped value, not
        // the caller's.
        StateViewType viewType = resetViewType(stateViewType);
        // An explicit view overrides any view registered for the type.
        View targetView = view == null ? this.mTypeViews.get(viewType) : view;
        // Built-in layouts are used when no custom layout id has been set
        if (viewType.equals(StateViewType.MAIN_VIEW)) {
            // MAIN_VIEW only asks ListStateView to show the content. targetView keeps whatever was
            // passed or registered for MAIN_VIEW and still flows through the steps below.
            this.mSwitchViewUtil.showMainView();
        } else if (viewType.equals(StateViewType.ERROR_VIEW)) {
            if (targetView == null) {
                // A fresh view is inflated on each call when neither a passed nor a registered
                // view exists, because inflated views are not kept in mTypeViews.
                targetView = LayoutInflater.from(this.mContext).inflate(this.mErrorViewLayoutId <= 0 ? 2131493225 : this.mErrorViewLayoutId, null);
            }
            if (this.mErrorViewListener != null) {
                // Example: with mErrorViewListener null and a constructor listener given, the
                // error view gets the constructor listener. With both null, no listener is set,
                // and a reused view keeps any listener it already had.
                targetView.setOnClickListener(this.mErrorViewListener);
            } else if (this.mAllViewListener != null) {
                targetView.setOnClickListener(this.mAllViewListener);
            }
        } else if (viewType.equals(StateViewType.LOADING_VIEW)) {
            if (targetView == null) {
                targetView = LayoutInflater.from(this.mContext).inflate(this.mLoadingViewLayoutId <= 0 ? 2131493229 : this.mLoadingViewLayoutId, null);
            }
            if (this.mLoadingViewListener != null) {
                targetView.setOnClickListener(this.mLoadingViewListener);
            }
        } else if (viewType.equals(StateViewType.EMPTY_VIEW)) {
            if (targetView == null) {
                targetView = LayoutInflater.from(this.mContext).inflate(this.mEmptyViewLayoutId <= 0 ? 2131493224 : this.mEmptyViewLayoutId, null);
            }
            if (this.mEmptyViewListener != null) {
                targetView.setOnClickListener(this.mEmptyViewListener);
            } else if (this.mAllViewListener != null) {
                targetView.setOnClickListener(this.mAllViewListener);
            }
        } else if (viewType.equals(StateViewType.LOADING_ERROR_RETRY)) {
            if (targetView == null) {
                targetView = LayoutInflater.from(this.mContext).inflate(this.mLoadErrorRetryViewLayoutId <= 0 ? 2131493232 : this.mLoadErrorRetryViewLayoutId, null);
            }
            // The retry view takes the empty view's listener, since setViewOnClickListener stores
            // none for this state.
            if (this.mEmptyViewListener != null) {
                targetView.setOnClickListener(this.mEmptyViewListener);
            } else if (this.mAllViewListener != null) {
                targetView.setOnClickListener(this.mAllViewListener);
            }
        } else if (viewType.equals(StateViewType.NO_NETWORK_VIEW)) {
            if (targetView == null) {
                targetView = LayoutInflater.from(this.mContext).inflate(this.mNoNetViewLayoutId <= 0 ? 2131493231 : this.mNoNetViewLayoutId, null);
            }
            if (this.mNoNetViewListaner != null) {
                targetView.setOnClickListener(this.mNoNetViewListaner);
            } else if (this.mAllViewListener != null) {
                targetView.setOnClickListener(this.mAllViewListener);
            }
        } else if (viewType.equals(StateViewType.NO_LOGIN_VIEW)) {
            if (targetView == null) {
                targetView = LayoutInflater.from(this.mContext).inflate(this.mNoLoginViewLayoutId <= 0 ? 2131493230 : this.mNoLoginViewLayoutId, null);
            }
            if (this.mNoLoginViewListener != null) {
                targetView.setOnClickListener(this.mNoLoginViewListener);
            }
        } else if (viewType.equals(StateViewType.CONTENT_DELETED)) {
            if (targetView == null) {
                targetView = LayoutInflater.from(this.mContext).inflate(this.mContentDeleteViewLayoutId <= 0 ? 2131493223 : this.mContentDeleteViewLayoutId, null);
            }
            if (this.mContentDeleteViewListener != null) {
                targetView.setOnClickListener(this.mContentDeleteViewListener);
            }
        } else {
            // Any type without a branch, such as PANDA_LOADING_VIEW, is built by the subclass
            // hook, and the view passed in is handed to it.
            targetView = createViewForType(viewType, view);
        }
        // Customization is reapplied to the chosen view on every call, including registered views.
        if (isSupportCustomView(viewType) && targetView != null && this.mIsHasCustomView) {
            doSetCustomDrawable(viewType, targetView);
            doSetCustomBigText(viewType, targetView);
            doSetCustomSmallText(viewType, targetView);
        }
        // The switch listener sees the remapped type and the final view, which may be null, before
        // it is shown.
        ListStateView.OnViewSwitchListener switchListener = this.mSwitchViewUtil.viewSwitchListener;
        if (switchListener != null) {
            switchListener.onViewSwitch(viewType, targetView);
        }
        this.mSwitchViewUtil.showView(targetView);
        if (targetView != null) {
            // yOffset is applied on every call, so setting 0 resets a reused view's translation.
            targetView.setTranslationY(this.yOffset);
            if (this.backgroundColor != INVALIDATE_COLOR) {
                targetView.setBackgroundColor(this.backgroundColor);
            }
            // setBackgroundResource runs after setBackgroundColor, so a positive stanceBgRes
            // replaces the color.
            if (this.stanceBgRes > 0) {
                targetView.setBackgroundResource(this.stanceBgRes);
            }
        }
    }

    @Deprecated
    public ListStateSwitcher(Activity activity, ListStateView listStateView, View.OnClickListener onClickListener) {
        this((Context) activity, listStateView, onClickListener);
    }

    public ListStateSwitcher(Context context, ListStateView listStateView, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mSwitchViewUtil = listStateView;
        this.mAllViewListener = onClickListener;
        // The state view shows what this switcher makes, so its builders customize this switcher.
        listStateView.switcher = this;
    }

    public ListStateSwitcher(Activity activity, int i) {
        this(activity, activity.findViewById(i), null);
    }

    @Deprecated
    public ListStateSwitcher(Activity activity, View view) {
        this((Context) activity, view);
    }

    public ListStateSwitcher(Context context, View view) {
        this(context, view, null);
    }

    public View createViewForType(StateViewType stateViewType, View view) {
        // The base hook returns null, so types without a branch reach ListStateView.showView with
        // a null view unless a subclass overrides this.
        return null;
    }

    public StateViewType resetViewType(StateViewType stateViewType) {
        // A hook that lets subclasses swap the requested state before showView branches on it; the
        // base keeps it unchanged.
        return stateViewType;
    }
}
