/*
 * Produces one value chosen by type from the data object passed in: type 0 formats a SmartDrop
 * skip message for a non-feed ad type, type 2 finds an ImageView in a
 * CorrectMultiGroupResultActivity, and any other type except 1 asks HotTabItemView for its icon
 * image. The data must be of the class the chosen branch casts to, or invoke throws
 * ClassCastException.
 */
package com.homework.alrato.util;

import android.widget.ImageView;

import com.baidu.homework.index.indexsearch.widget.HotTabItemView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import kotlin.jvm.functions.Function0;

public final class DispatchSupplier implements Function0 {
    public final int type;
    public final Object data;

    /**
     * Arguments come in the order data, type, the reverse of the field order.
     */
    public DispatchSupplier(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        final int index = this.type;
        Object value = this.data;
        switch (index) {
            case 0:
                Integer adType = (Integer) value;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("SmartDrop 跳过 reason=非信息流, adType=");
                sb2.append(adType);
                return sb2.toString();
            // Type 1's compression stands inline in FuseMultiV2Model (its isCompressed by lazy);
            // nothing builds type 1 here.
            case 1:
                throw new UnsupportedOperationException("FuseMultiV2Model keeps its compression lazy inline");
            case 2:
                CorrectMultiGroupResultActivity activity = (CorrectMultiGroupResultActivity) value;
                // A patch may supply the ImageView; otherwise the view is looked up by its
                // resource id, and findViewById yields null if the activity's layout has no such
                // view.
                PatchProxyResult proxy1 = PatchProxy.proxy(new Object[]{activity}, (Object) null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39708, new Class[]{CorrectMultiGroupResultActivity.class}, ImageView.class);
                if (proxy1.isSupported) {
                    Object ret = proxy1.result;
                    return (ImageView) ret;
                } else {
                    ImageView cast = activity.findViewById(2131298565);
                    return cast;
                }
            default:
                HotTabItemView hotTabItemView = (HotTabItemView) value;
                return HotTabItemView.findIconImage(hotTabItemView);
        }
    }
}
