/*
 * Supplies one object on demand, chosen by kind. Kind 0 looks up a ConstraintLayout in
 * MidaRioActivity, and any other kind builds a rounded-corner image transformation for an
 * HPVideoHolder. Each branch first asks PatchProxy and returns the patch's value when it reports
 * the call supported. invoke keeps nothing between calls, so each call repeats the lookup or
 * builds a fresh transformation.
 */
package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.display2.DisplayUtils;

import com.baidu.homework.activity.newhomepage.a_home.holder.AHPBaseHolder;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.baidu.homework.activity.midario.utils.BorderRoundTransformation;
import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function0;

public final class MidaRioLazyViewFactory implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioLazyViewFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                Activity activity = (MidaRioActivity) obj;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9903, new Class[]{MidaRioActivity.class}, ConstraintLayout.class);
                // findViewById returns null when the id is absent from the activity's current
                // content view, and that null is returned as it is.
                return result.isSupported ? (ConstraintLayout) result.result : (ConstraintLayout) activity.findViewById(2131297065);
            }
            default: {
                // Every kind other than 0 lands here, so the target must be an HPVideoHolder.
                AHPBaseHolder holder = (HPVideoHolder) obj;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, HPVideoHolder.changeQuickRedirect, true, 23644, new Class[]{HPVideoHolder.class}, BorderRoundTransformation.class);
                if (result.isSupported) {
                    return (BorderRoundTransformation) result.result;
                }
                BorderRoundTransformation transformation = new BorderRoundTransformation();
                // The bitmap pool comes from the Glide instance for the holder's context, so that
                // context must be set when invoke runs.
                transformation.setBitmapPool(Glide.get(holder.context).getBitmapPool());
                // The radius, scale type and corner flags are all set before the transformation is
                // returned, so callers get it fully configured.
                transformation.radius = DisplayUtils.dpToPx(10.0F);
                transformation.setScaleType(ImageView.ScaleType.CENTER_CROP);
                transformation.cornerFlags = 15;
                return transformation;
            }
            // Kinds 2 to 4 and the rest were the reward activity's and the reward video adapter's
            // lazy values, the community holder's text and the AI input's edit text; those classes
            // build them themselves, so nothing builds them here.
        }
    }
}
