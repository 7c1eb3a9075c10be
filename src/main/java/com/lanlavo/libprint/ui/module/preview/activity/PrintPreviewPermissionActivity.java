/*
 * Gates a print-preview screen on external storage read and write access: subclasses call
 * requestStoragePermission and receive afterGetStoragePermission once access is held. On API 23
 * and up without access, a rationale dialog is shown first, and its yes button starts the runtime
 * request. The system result then arrives in onRequestPermissionsResult, which finishes the
 * activity on any denial. Below API 23, or with access already granted, the callback runs at once.
 */
package com.lanlavo.libprint.ui.module.preview.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import app.task.PermissionRequester;

import com.lanlavo.libprint.ui.dialog.IDialogClickListener;
import com.lanlavo.libprint.ui.module.base.BasePresenter;
import com.lanlavo.libprint.ui.module.base.BaseWebActivity;
import com.lanlavo.libprint.ui.utils.DialogUtil;
import com.lanlavo.libprint.ui.permission.util.PermissionUtils;

public abstract class PrintPreviewPermissionActivity<P extends BasePresenter> extends BaseWebActivity<P> {
    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code get only
     * the super call.
     */
    private static final int PERMISSION_REQUEST_STORAGE = 1;

    /**
     * True only when both write and read external storage are held, as judged by PermissionUtils.
     */
    private boolean hasStoragePermission() {
        return PermissionUtils.checkIfHasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermission()) {
            DialogUtil.showStoragePermissionDialog(context, new IDialogClickListener() {
                @Override
                public void onYesBtnClick(Dialog dialog) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        return;
                    }
                    PermissionRequester.requestPermissions(PrintPreviewPermissionActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    });
                }

                // Declining does nothing, so afterGetStoragePermission is not called and the
                // screen stays as it is.
                @Override
                public void onNoBtnClick(Dialog dialog) {

                }
            });
        } else {
            afterGetStoragePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_STORAGE:
                // A single denied entry finishes the activity; an empty grantResults array skips
                // the loop and counts as granted.
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        finish();
                        return;
                    }
                }
                afterGetStoragePermission();
                break;
        }
    }

    /**
     * Subclasses implement the step that needs storage access here.
     */
    public abstract void afterGetStoragePermission();
}
