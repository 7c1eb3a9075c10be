/*
 * Scales and fades each difficulty card by its offset from the pager's centre. At offset 0.5 the
 * scale is max(0.8, 1 − 0.1) = 0.9 and the alpha is max(0.3, 1 − 0.25) = 0.75. At offset 1 they
 * reach 0.8 and 0.5, and pages further out are set to 0.8 and 0.3.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PaperDifficultyScaleTransformer implements ViewPager.PageTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public final void transformPage(View view, float f) {
        if (PatchProxy.proxy(new Object[]{view, new Float(f)}, this, changeQuickRedirect, false, 5549, new Class[]{View.class, float.class}, void.class).isSupported) {
            return;
        }
        if (f < -1.0f || f > 1.0f) {
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
            view.setAlpha(0.3f);
            return;
        }
        float max = Math.max(0.8f, 1.0f - (Math.abs(f) * 0.2f));
        view.setScaleX(max);
        view.setScaleY(max);
        view.setAlpha(Math.max(0.3f, 1.0f - (Math.abs(f) * 0.5f)));
    }
}
