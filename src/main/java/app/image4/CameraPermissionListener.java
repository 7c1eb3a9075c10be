package app.image4;

import android.app.Activity;

import app.ad.MultiActionHandler;

import com.baidu.homework.activity.midario.MidaRioHolderViewProvider;
import com.baidu.homework.activity.midario.MidaRioLayoutProvider;
import com.baidu.homework.activity.search.newsearchv3.whole.LazySupplier;
import com.homework.ai_tab.widget.CameraPermissionCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.action.CorrectImageUploadAction;
import com.dradenor.permission.PermissionCheck;

import java.lang.ref.WeakReference;

import ui.ToastUtil;

public final class CameraPermissionListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WeakReference<Activity> activityRef;
    public final MidaRioLayoutProvider midaRioPresenter;
    public final MidaRioHolderViewProvider midaRioController;

    public CameraPermissionListener(LazySupplier lazySupplier, WeakReference weakReference, MidaRioLayoutProvider midaRioLayoutProvider, MidaRioHolderViewProvider midaRioHolderViewProvider) {
        this.activityRef = weakReference;
        this.midaRioPresenter = midaRioLayoutProvider;
        this.midaRioController = midaRioHolderViewProvider;
    }

    @Override
    public void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39961, new Class[0], Void.TYPE).isSupported) {
            CorrectImageUploadAction.onPermissionDialogCancel();
        }
    }

    @Override
    public void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39962, new Class[0], Void.TYPE).isSupported) {
            PermissionCheck.checkPermission(this.activityRef.get(), new MultiActionHandler(this.midaRioPresenter, 2), new CameraPermissionCallback(this.midaRioController, this.activityRef), "android.permission.CAMERA");
        }
    }
}
