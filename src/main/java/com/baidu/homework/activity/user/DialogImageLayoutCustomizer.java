/*
 * Adjusts a dialog after the base customizer has run. The image view is set to scale inside its
 * bounds without cropping, and the container is given a fixed height of 92 dp, converted to
 * pixels. If either view is missing from the inflated layout, nothing is changed.
 */
package com.baidu.homework.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.widget.RoundRecyclingImageView;
import app.display2.DisplayUtils;

public final class DialogImageLayoutCustomizer extends BaseDialogCustomizer {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public final void customModify(AlertController dialog, View root) {
		if (PatchProxy.proxy(new Object[]{dialog, root}, this, changeQuickRedirect, false, 10982, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
			return;
		}
		super.customModify(dialog, root);
		RoundRecyclingImageView targetImage = root.findViewById(R.id.zyb_dialog_image);
		final View stubContainer = root.findViewById(R.id.dialog_container);
		// Not every dialog layout has both views, so the customizer leaves a layout without them
		// as it is.
		if (targetImage == null || stubContainer == null) {
			return;
		}
		targetImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// This cast requires the container's parent to be a LinearLayout; any other parent would
		// throw ClassCastException.
		LinearLayout.LayoutParams containerLayoutParams = (LinearLayout.LayoutParams) stubContainer.getLayoutParams();
		containerLayoutParams.height = DisplayUtils.dpToPx(92.0f);
		// Setting the params again is what makes the view lay itself out at the new height.
		stubContainer.setLayoutParams(containerLayoutParams);
	}
}
