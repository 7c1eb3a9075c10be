/*
 * Restyles a dialog's root view after the base customizer has run. The view fills its parent, is
 * centred with side margins, gets a transparent background, and its title block receives a large
 * bottom padding. Failures during restyling are swallowed, which leaves the base styling in place.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

/**
 * 宽弹窗样式
 */
public final class WideDialogStyle extends BaseDialogCustomizer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void customModify(AlertController controller, View view) {

        if (PatchProxy.proxy(new Object[]{controller, view}, this, changeQuickRedirect, false, 9611, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Runs first so that the layout set below replaces whatever the base customization
        // applied.
        super.customModify(controller, view);
        try {
            // 32dp margins are kept on each side.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.leftMargin = DisplayUtils.dpToPx(32.0f);
            layoutParams.rightMargin = DisplayUtils.dpToPx(32.0f);
            view.setLayoutParams(layoutParams);
            // Colour 0 is fully transparent ARGB.
            view.setBackgroundColor(0);
            View titleTemplate = view.findViewById(R.id.alert_title_template);
            // The title template is optional, and layouts without it skip the padding.
            if (titleTemplate != null) {
                titleTemplate.setPadding(0, 0, 0, DisplayUtils.dpToPx(132.0f));
            }
        } catch (Exception e) {
        }
    }
}
