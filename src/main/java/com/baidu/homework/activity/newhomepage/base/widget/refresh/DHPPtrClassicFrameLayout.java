/*
 * Pull-to-refresh container built on PtrFrameLayout that installs its own header and footer views.
 * Each constructor calls the superclass first and then calls initViews. initViews creates an
 * HPPtrClassicDefaultHeader as the header and a DHPPtrClassicDefaultHeader as the footer. It sets
 * both on the layout and registers each one as a UI handler. Callers then change how they look by
 * passing a PtrClassicState to setPtrClassicState for the header or to setPtrClassicFooterState
 * for the footer.
 */
package com.baidu.homework.activity.newhomepage.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.activity.newhomepage.d_home.widget.DHPPtrClassicDefaultHeader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 说明：首页下拉刷新容器，含header、footer
 */
public class DHPPtrClassicFrameLayout extends PtrFrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HPPtrClassicDefaultHeader mPtrClassicHeader;
    private DHPPtrClassicDefaultHeader mPtrClassicFooter;
    private PtrClassicState mPtrClassicState;

    /**
     * initViews runs only after super, because it needs getContext() and the base layout to be
     * ready.
     */
    public DHPPtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public void setLastUpdateTimeKey(String lastUpdateTimeKey) {

    }


    public void setLastUpdateTimeRelateObject(Object lastUpdateTimeRelateObject) {

    }

    /**
     * This is the constructor used when the layout is inflated from XML.
     */
    public DHPPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DHPPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // If a patch handles id 5104, both views are never created and their fields stay null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPtrClassicHeader = new HPPtrClassicDefaultHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        // Setting the header view places it in the layout, and adding it as a UI handler also
        // gives it the layout's refresh callbacks.
        addPtrUIHandler(mPtrClassicHeader);

        mPtrClassicFooter = new DHPPtrClassicDefaultHeader(getContext());
        setFooterView(mPtrClassicFooter);
        addPtrUIHandler(mPtrClassicFooter);
    }

    /**
     * The result is null if the patch gate skipped the body of initViews.
     */
    public HPPtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setPtrClassicState(PtrClassicState mPtrClassicState) {
        if (PatchProxy.proxy(new Object[]{mPtrClassicState}, this, changeQuickRedirect, false, 5105, new Class[]{PtrClassicState.class}, Void.TYPE).isSupported) {
            return;
        }
        // The header is null when initViews was skipped through the patch gate, and the call then
        // does nothing.
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setPtrClassicState(mPtrClassicState);
        }
    }

    public void setPtrClassicFooterState(PtrClassicState mPtrClassicState) {
        if (PatchProxy.proxy(new Object[]{mPtrClassicState}, this, changeQuickRedirect, false, 5106, new Class[]{PtrClassicState.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same guard applies to the footer, so a skipped initViews makes this call do nothing.
        if (mPtrClassicFooter != null) {
            mPtrClassicFooter.setPtrClassicState(mPtrClassicState);
        }
    }
}
