/*
 * Shows a test screen of four rounded image views that all get the same icon but different
 * corner-radius dimension resources. The static factory builds the launch Intent, and initView
 * finds the views in the test2 layout and sets them up. Each method first hands its call to the
 * patch proxy, whose result is used instead when it is supported.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;
import com.syronix.design.widget.RoundRecyclingImageView;

public class TestFilletActivity extends CompatTitleActivity {
    /**
     * Passed to every PatchProxy.proxy call here; a supported result replaces the method's own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //圆角
    public final RoundRecyclingImageView[] cornerImages = new RoundRecyclingImageView[4];

    public static Intent createTestFilletIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35615, new Class[]{Context.class}, Intent.class);
        // Passes the new-task flag along with the context and target class.
        return proxy.isSupported ? (Intent) proxy.result : UrlIntentHelper.a(context, TestFilletActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.test2;
    }

    @Override
    public final void initView() {
        // The view setup runs only when the proxy did not handle the call; the empty arrays match
        // a method with no arguments.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35616, new Class[0], Void.TYPE).isSupported) {
            setTitleText("Fillet");
            //左上角 圆角15
            cornerImages[0] = findViewById(R.id.corner_left_top);
            // If the layout lacks this ID, findViewById returns null and this call throws.
            cornerImages[0].bind("", R.mipmap.z_design_fillet_icon_increase, R.mipmap.z_design_fillet_icon_increase);
            // The radius comes from a dimension resource, so its pixel size follows the screen
            // density.
            cornerImages[0].setCornerRadiusForDimen(R.dimen.z_design_corner_radius_15);

            //右上角 圆角16
            cornerImages[1] = findViewById(R.id.corner_right_top);
            cornerImages[1].bind("", R.mipmap.z_design_fillet_icon_increase, R.mipmap.z_design_fillet_icon_increase);
            cornerImages[1].setCornerRadiusForDimen(R.dimen.z_design_corner_radius_16);

            //左下角 圆角12
            cornerImages[2] = findViewById(R.id.corner_left_bottom);
            cornerImages[2].bind("", R.mipmap.z_design_fillet_icon_increase, R.mipmap.z_design_fillet_icon_increase);
            cornerImages[2].setCornerRadiusForDimen(R.dimen.z_design_corner_radius_12);

            //右下角 圆角14
            cornerImages[3] = findViewById(R.id.corner_right_bottom);
            cornerImages[3].bind("", R.mipmap.z_design_fillet_icon_increase, R.mipmap.z_design_fillet_icon_increase);
            cornerImages[3].setCornerRadiusForDimen(R.dimen.z_design_corner_radius_14);

        }
    }
}
