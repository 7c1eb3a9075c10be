/*
 * Reshapes a dialog's content view unless a patch takes over. The view is set to fill its parent
 * in both directions, anchored to the bottom, with a transparent background.
 */
package app.ad;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FullScreenDialogModifier extends BaseDialogCustomizer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void customModify(AlertController alertController, View view) {
        if (!PatchProxy.proxy(new Object[]{alertController, view}, this, changeQuickRedirect, false, 29510, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            // Gravity.BOTTOM anchors the content to the bottom edge.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.BOTTOM;
            // A null view leaves everything unchanged.
            if (view != null) {
                view.setLayoutParams(layoutParams);
            }
            if (view != null) {
                // Color 0 is ARGB 0x00000000, fully transparent, so whatever lies behind the view
                // shows through.
                view.setBackgroundColor(0);
            }
        }
    }
}
