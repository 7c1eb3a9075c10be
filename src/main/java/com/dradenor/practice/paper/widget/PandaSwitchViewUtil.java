/*
 * Customises a list state switcher so that, unless it is marked as home page, a requested loading
 * state becomes the panda loading state, drawn with a PandaWaitingDialogView. resetViewType does
 * the swap and createViewForType builds the view; on the home page both defer to the base class.
 * The flag is read on each call, so setHomepage changes the states shown after it.
 */
package com.dradenor.practice.paper.widget;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.ListStateView;

public class PandaSwitchViewUtil extends ListStateSwitcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False by default, so the panda loading view is used unless setHomepage(true) is called.
     */
    private boolean isHomepage;

    public PandaSwitchViewUtil(Activity context, View contentView, View.OnClickListener listener) {
        super(context, contentView, listener);
    }

    public PandaSwitchViewUtil(Activity context, ListStateView listStateView, View.OnClickListener listener) {
        super(context, listStateView, listener);
    }

    public PandaSwitchViewUtil(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    @Override
    public View createViewForType(StateViewType type, View parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, parent}, this, changeQuickRedirect, false, 51697, new Class[]{StateViewType.class, View.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Only the panda loading type gets the custom view, and only off the home page; all other
        // cases use the base view.
        if (type.equals(ListStateSwitcher.StateViewType.PANDA_LOADING_VIEW)) {
            if (!isHomepage) {
                return new PandaWaitingDialogView(mContext);
            }
        }
        return super.createViewForType(type, parent);
    }

    public PandaSwitchViewUtil(Activity activity, int layoutId, View.OnClickListener listener) {
        super(activity, layoutId, listener);
    }

    public PandaSwitchViewUtil(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public StateViewType resetViewType(StateViewType type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 51696, new Class[]{StateViewType.class}, StateViewType.class);
        if (proxyResult.isSupported) {
            return (StateViewType) proxyResult.result;
        }

        // Maps plain loading to panda loading; other types, and any type on the home page, pass
        // through unchanged.
        if (type.equals(ListStateSwitcher.StateViewType.LOADING_VIEW) && !isHomepage) {
            return ListStateSwitcher.StateViewType.PANDA_LOADING_VIEW;
        }
        return type;
    }

    public void setHomepage(boolean isHomepage) {
        this.isHomepage = isHomepage;
    }
}
