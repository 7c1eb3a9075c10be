/*
 * A TextureVideoView whose measured size comes only from its parent's constraints.
 */
package com.syronix.imp.splash.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.ui.widget.TextureVideoView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScaleVideoView extends TextureVideoView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScaleVideoView(Context context) {
        super(context);
    }

    public ScaleVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Skips the superclass measuring and sets each side with getDefaultSize(0, spec): an EXACTLY
     * or AT_MOST spec of 1080 gives 1080, while an UNSPECIFIED spec gives 0. When the patch proxy
     * reports isSupported, an installed patch has handled the call and nothing here runs.
     */
    @Override // com.baidu.homework.common.ui.widget.TextureVideoView, android.view.View
    public void onMeasure(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 39292, new Class[]{cls, cls}, Void.TYPE);
        if (!proxy.isSupported) {
            setMeasuredDimension(getDefaultSize(0, i), getDefaultSize(0, i2));
        }
    }
}
