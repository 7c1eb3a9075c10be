package androidx.room;

import com.baidu.homework.common.utils.SwapBackConfig;
import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.activity.printer.FePrinterPdfHelper;

import app.display2.DisplayUtils;

import kotlin.jvm.functions.Function0;

/**
 * A Function0 whose result is chosen by b0. It captures no other state.
 */
public final class w_2 implements Function0 {
    public final int b0;

    public w_2(int i) {
        this.b0 = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.b0) {
            case 0:
                // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
                // served Room library keeps its own, so nothing builds kind 0 here.
                throw new UnsupportedOperationException("kind 0 belongs to the Room library");
            case 1: {
                ChangeQuickRedirect changeQuickRedirect = SwapBackConfig.changeQuickRedirect;
                // This case always returns Boolean.TRUE.
                return Boolean.TRUE;
            }
            case 2:
                return FePrinterPdfHelper.mPrefsDialog_delegate$lambda0();
            default: {
                // A hot patch may replace this body
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                        HomePageFloatView.changeQuickRedirect, true, 22310, new Class[0], int.class);
                // Without a patch, this returns 160 dp converted by DisplayUtils.dpToPx. The int is
                // boxed to Integer.
                return result.isSupported ? ((Integer) result.result).intValue() : DisplayUtils.dpToPx(160.0F);
            }
        }
    }
}
