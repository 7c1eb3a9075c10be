/*
 * Scroll listener for a NestedScrollView that switches views on or off depending on whether the
 * content sits at its top. In score mode, the tip view is shown only at scrollY 0 and removed
 * otherwise. Outside score mode, the content view is hidden at the top and shown once scrolled.
 * The horizontal and old offsets are only handed to the hot-patch lookup.
 */
package app.nps;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.imp.ext.UiExtKt;

public final class NpsScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final NPSReportNewUtil reportUtil;
    public final TextView tipView;
    public final View contentView;

    public NpsScrollListener(NPSReportNewUtil reportUtil, TextView tipView, View contentView) {
        this.reportUtil = reportUtil;
        this.tipView = tipView;
        this.contentView = contentView;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // All eight callback values, including the raw offsets, go into the argument array, so a
        // patch receives the full callback.
        Object[] objArr = new Object[8];
        objArr[0] = this.reportUtil;
        objArr[1] = this.tipView;
        objArr[2] = this.contentView;
        objArr[3] = v;
        objArr[4] = Integer.valueOf(scrollX);
        objArr[5] = Integer.valueOf(scrollY);
        objArr[6] = Integer.valueOf(oldScrollX);
        objArr[7] = Integer.valueOf(oldScrollY);
        ChangeQuickRedirect changeQuickRedirect = NPSReportNewUtil.changeQuickRedirect;
        Class[] clsArr = new Class[8];
        clsArr[0] = NPSReportNewUtil.class;
        clsArr[1] = TextView.class;
        clsArr[2] = View.class;
        clsArr[3] = NestedScrollView.class;
        clsArr[4] = Integer.TYPE;
        clsArr[5] = Integer.TYPE;
        clsArr[6] = Integer.TYPE;
        clsArr[7] = Integer.TYPE;
        // Let an installed Robust hot patch take over
        if (!PatchProxy.proxy(objArr, (Object) null, changeQuickRedirect, true, 21601, clsArr, Void.TYPE).isSupported) {
            // scoreMode is read on every scroll event, so a mode change takes effect on the next
            // scroll.
            if (this.reportUtil.scoreMode) {
                // GONE rather than INVISIBLE, so the tip frees its layout space: scrollY 40
                // removes it, and returning to 0 brings it back.
                this.tipView.setVisibility(scrollY == 0 ? View.VISIBLE : View.GONE);
            } else if (scrollY == 0) {
                UiExtKt.gone(this.contentView);
            } else {
                UiExtKt.visible(this.contentView);
            }
        }
    }
}
