package com.dradenor.camera.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dradenor.camera.R;
import com.dradenor.camera.activity.CameraSDKBaseActivity;
import com.dradenor.camera.entity.CustomConfigEntity;
import com.dradenor.camera.entity.TransferEntity;
import com.dradenor.camera.entity.cameramode.ModeItem;
import com.dradenor.camera.subtab.CameraSubTabUtil;
import com.meituan.robust.ChangeQuickRedirect;

import app.dialog2.DialogFactory;
import ui.ToastUtil;

/**
 * The camera page's control bar: the parent of the sub-tab bars (CameraSubTabUtil), which report
 * a sub-tab click through ControlButtonClickListener and ask it to confirm a mode change that would
 * drop the pictures taken so far. A click handed on from a child or a permission result is passed
 * to the bar's own click listener and enabled state.
 */
public class CameraViewControlLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ControlButtonClickListener {
        void subTabClick(int position);
    }

    private final CameraSubTabUtil subTabUtil;

    public CameraViewControlLayout(Context context) {
        this(context, null);
    }

    public CameraViewControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        subTabUtil = new CameraSubTabUtil((Activity) context, this);
    }

    /** The sub-tab chosen in the current mode of the camera page. */
    public int getSubTabCurrentMode() {
        return subTabUtil.getCurrentMode(((CameraSDKBaseActivity) getContext()).currentStrategy.getModeItem());
    }

    /** Shows the sub-tabs of mode (none for a mode without them), opening on the tab config picks. */
    public void initSubTab(ModeItem mode, CustomConfigEntity config) {
        subTabUtil.setCustomConfigEntity(config);
        subTabUtil.init(mode);
    }

    /** A picture taken goes on with the sub-tab chosen and the translate type and mode it gives. */
    public void fillTransferEntity(TransferEntity entity) {
        entity.setSubTabMode(getSubTabCurrentMode());
        entity.setTranslateTypeStr(subTabUtil.getTranslateTypeStr());
        entity.setTranslateModeStr(subTabUtil.getTranslateModeStr());
    }

    public static void onControlClick(CameraViewControlLayout layout, View view) {
        layout.callOnClick();
    }

    public static void onPermissionResult(CameraViewControlLayout layout, Boolean granted) {
        layout.setEnabled(Boolean.TRUE.equals(granted));
    }

    /** Asks before switching mode: the right button confirms (the pictures are dropped). */
    public void showModeConfirmDialog(Activity activity, DialogFactory dialogFactory, ModeItem mode,
                                      ToastUtil.DialogButtonListener listener) {
        ToastUtil.INSTANCE.showDialog(activity, mode.getName(), getContext().getString(R.string.camera_crop_cancel),
                getContext().getString(R.string.camera_crop_confirm), listener,
                getContext().getString(R.string.camera_mode_change_tip), true);
    }
}
