package app.ad;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stretches the dialog's custom view to fill its frame and removes its background.
 */
public final class FullScreenDialogModifier extends BaseDialogCustomizer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void customModify(AlertController alertController, View view) {
        if (!PatchProxy.proxy(new Object[]{alertController, view}, this, changeQuickRedirect, false, 29510, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            // -1 is MATCH_PARENT for both width and height. Gravity 80 is Gravity.BOTTOM, which
            // anchors the content to the bottom edge.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 80;
            if (view != null) {
                view.setLayoutParams(layoutParams);
            }
            if (view != null) {
                // Color 0 is fully transparent.
                view.setBackgroundColor(0);
            }
        }
    }
}
