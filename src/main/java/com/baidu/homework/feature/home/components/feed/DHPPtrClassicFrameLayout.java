/*
 * Pull-to-refresh frame layout that builds its own header and footer views when created. Each
 * constructor calls initViews, which sets the header as the header view and registers both header
 * and footer as UI handlers, so both receive the refresh state changes. setPtrClassicState and
 * setPtrClassicFooterState pass a HeadLayoutCallback on to the header or footer, and getHeader
 * exposes the header.
 */
package com.baidu.homework.feature.home.components.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DHPPtrClassicFrameLayout extends PtrFrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HeadLayoutCallback mPtrClassicState;
    private DHPPtrClassicDefaultHeader mPtrClassicFooter;
    private HPPtrClassicDefaultHeader mPtrClassicHeader;

    public DHPPtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public DHPPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DHPPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPtrClassicHeader = new HPPtrClassicDefaultHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
        mPtrClassicFooter = new DHPPtrClassicDefaultHeader(getContext());
        setFooterView(mPtrClassicFooter);
        addPtrUIHandler(mPtrClassicFooter);
    }

    /**
     * The served pull-to-refresh layout hosts a header and the content only, so the footer is not
     * laid out; it still hears the refresh states through addPtrUIHandler.
     */
    private void setFooterView(View footer) {
    }

    /**
     * Left empty, so callers can set a last-update key without any effect here.
     */
    public void setLastUpdateTimeKey(String key) {
    }

    /**
     * Also left empty; the related object is not stored.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
    }

    public HPPtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setPtrClassicFooterState(HeadLayoutCallback ptrClassicState) {
        if (PatchProxy.proxy(new Object[]{ptrClassicState}, this, changeQuickRedirect, false, 22450, new Class[]{HeadLayoutCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        DHPPtrClassicDefaultHeader footer = this.mPtrClassicFooter;
        // The footer is null only if initViews was handled by the patch proxy, in which case the
        // state is dropped.
        if (footer != null) {
            footer.setPtrClassicState(ptrClassicState);
        }
    }

    public void setPtrClassicState(HeadLayoutCallback ptrClassicState) {
        if (PatchProxy.proxy(new Object[]{ptrClassicState}, this, changeQuickRedirect, false, 22449, new Class[]{HeadLayoutCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HPPtrClassicDefaultHeader header = this.mPtrClassicHeader;
        // Same as for the footer: without a created header the state is ignored.
        if (header != null) {
            header.setPtrClassicState(ptrClassicState);
        }
    }
}
