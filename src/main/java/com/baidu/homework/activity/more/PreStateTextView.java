/*
 * A TextView that dims to 60% of whatever alpha it had when pressed. On release it restores that
 * exact alpha, and it logs each press change.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PreStateTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreStateTextView(Context context) {
        super(context);
    }

    public PreStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * The alpha captured at the moment of dimming, which is put back on release.
     */
    private float mPreAlpha = 1.0f;
    /**
     * True between a dimming press and its release. It stops repeated pressed=true calls from
     * compounding: an alpha of 0.5 dims to 0.3 once and stays at 0.3.
     */
    private boolean mDimmed;

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 4219, new Class[]{Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        DebugLogger.log("PreStateTextView", "setPressed " + pressed);
        if (pressed) {
            if (!mDimmed) {
                mPreAlpha = getAlpha();
                setAlpha(mPreAlpha * 0.6f);
                mDimmed = true;
            }

        } else if (mDimmed) {
            setAlpha(mPreAlpha);
            mDimmed = false;
        }
    }
}
