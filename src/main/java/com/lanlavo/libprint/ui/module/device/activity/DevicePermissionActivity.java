/*
 * Keeps the user on a device screen only while Bluetooth and location are fully usable, then lets
 * a subclass show devices. checkPermission runs isPermissionUnReady, which tests four conditions
 * in a fixed order and starts one prompt for the first one missing. Each prompt's result comes
 * back through onActivityResult or onRequestPermissionsResult, and these call checkPermission
 * again, so the chain moves forward one missing condition at a time. Declining any dialog, a
 * denied grant, or a settings screen that cannot be opened finishes the activity. Once everything
 * passes, readyToShow either passes the already connected printer to refreshDeviceList or calls
 * startToSearch.
 */
package com.lanlavo.libprint.ui.module.device.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.sdk.setup.CurrentDeviceProvider;
import auth.util.AuthHelper;
import core.AppContext;

import com.lanlavo.libprint.ui.dialog.IDialogClickListener;
import com.lanlavo.libprint.ui.module.base.BaseActivity;
import com.lanlavo.libprint.ui.module.base.BasePresenter;
import com.lanlavo.libprint.ui.permission.util.AllPermissionListUtil;
import com.lanlavo.libprint.ui.permission.util.RequestPermissionUtil;
import com.lanlavo.libprint.ui.preference.PreferenceUtils;
import com.lanlavo.libprint.ui.utils.DialogUtil;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.baidu.homework.printer.api.LanlavoPrinterDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * 该页面需要对蓝牙以及位置权限所判断
 *
 * 当权限通过后, 见 {@link #readyToShow()}
 *
 *    >> 需要使用 {@link #refreshDeviceList(List)} 处理 设备列表
 *
 *
 *    >> 当前设备权限通过后, ui需要显示的逻辑 {@link #startToSearch()}
 *
 */
public abstract class DevicePermissionActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * Request code for the app settings screen; its result re-runs the whole chain rather than one
     * check, since any permission may have been changed there.
     */
    private static final int REQUEST_CODE_SETTING_PERMISSION = 99;
    /**
     * Request code for the system location settings screen; onActivityResult maps it back to check
     * 100.
     */
    private static final int REQUEST_LOCATION_OPEN = 100;

    /**
     * Runs only after every check has passed; a live connection whose device passes isSameDevice
     * is shown alone instead of starting a search.
     */
    private void readyToShow() {
        int providerState = CurrentDeviceProvider.defaultValue;
        if (BluetoothManager.getInstance().isConnected()) {
            BluetoothDevice mBluetoothDevice = null;
            // While AppContext reports unavailable the device stays null, so the code falls
            // through to startToSearch even if a connection exists.
            if (!AppContext.isUnavailable()) {
                mBluetoothDevice = BluetoothManager.getInstance().getConnectedDevice();
            }
            if (mBluetoothDevice != null && BluetoothManager.getInstance().isSameDevice(mBluetoothDevice.getAddress())) {
                List<LanlavoPrinterDevice> deviceList = new ArrayList<>();
                deviceList.add(new LanlavoPrinterDevice(mBluetoothDevice, 0));
                refreshDeviceList(deviceList);
                // Returning here keeps startToSearch from also running.
                return;
            }
        }

        startToSearch();
    }

    /**
     * Re-tests only the one condition a system screen was opened for. If it now holds, the full
     * chain restarts to find the next gap; otherwise the screen closes. Example: returning from
     * the Bluetooth enable screen with 10001 tests 101.
     */
    private void checkPermissionResult(int requestPermission){
        if (RequestPermissionUtil.checkIfHasPermission(context,requestPermission)) {
            checkPermission();
        }else {
            finish();
        }
    }

    private void openGPS() {
        // If no activity handles the intent, startActivityForResult throws, and the screen closes
        // instead of waiting for a result that will never come.
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_LOCATION_OPEN);
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * On the first call, the intro dialog's yes asks for the runtime permissions of code 1001. On
     * later calls, the dialog's yes opens the app settings screen instead.
     */
    private void requestBluetoothPermission() {
        if (PreferenceUtils.getHasShowBluetoothPop(context)) {
            DialogUtil.showBlePermissionDialog(context, new IDialogClickListener() {
                @Override
                public void onYesBtnClick(Dialog dialog) {
                    AllPermissionListUtil.goSettingActivity(DevicePermissionActivity.this, REQUEST_CODE_SETTING_PERMISSION);
                }

                @Override
                public void onNoBtnClick(Dialog dialog) {
                    finish();
                }
            });
        } else {
            DialogUtil.showBlePermission1stDialog(context, new IDialogClickListener() {
                @Override
                public void onYesBtnClick(Dialog dialog) {
                    requestPermissionTye(1001);
                }

                @Override
                public void onNoBtnClick(Dialog dialog) {
                    finish();
                }
            });
            // The flag is written as soon as the dialog is shown, before the user answers, so
            // declining also counts as shown.
            PreferenceUtils.setHasShowBluetoothPop(context);
        }
    }

    /**
     * Same two-stage pattern as the Bluetooth request, using code 1000 for the location
     * permissions.
     */
    private void requestLocationPermission() {
        if (PreferenceUtils.getHasShowLocationPop(context)) {
            DialogUtil.showLocationDialog(context, new IDialogClickListener() {
                @Override
                public void onYesBtnClick(Dialog dialog) {
                    AllPermissionListUtil.goSettingActivity(DevicePermissionActivity.this, REQUEST_CODE_SETTING_PERMISSION);
                }

                @Override
                public void onNoBtnClick(Dialog dialog) {
                    finish();
                }
            });
        } else {
            DialogUtil.showLocation1stDialog(context, new IDialogClickListener() {
                @Override
                public void onYesBtnClick(Dialog dialog) {
                    requestPermissionTye(1000);
                }

                @Override
                public void onNoBtnClick(Dialog dialog) {
                    finish();
                }
            });
            PreferenceUtils.setHasShowLocationPop(context);
        }
    }

    private void requestOpenBluetooth() {
        DialogUtil.showBTOpenDialog(context, new IDialogClickListener() {
            @Override
            public void onYesBtnClick(Dialog dialog) {
                turnOnBluetooth();
            }

            @Override
            public void onNoBtnClick(Dialog dialog) {
                finish();
            }
        });
    }

    private void requestOpenLocation() {
        DialogUtil.showLocationOpenDialog(context, new IDialogClickListener() {
            @Override
            public void onYesBtnClick(Dialog dialog) {
                openGPS();
            }

            @Override
            public void onNoBtnClick(Dialog dialog) {
                finish();
            }
        });
    }

    /**
     * Maps the code to its permission array and reuses the code as the request code, so
     * onRequestPermissionsResult gets it back. A null or empty array means nothing to ask for
     * here, so the chain moves on instead of sending an empty request.
     */
    private void requestPermissionTye(int request){
        String[] targetPermission = RequestPermissionUtil.getTargetPermission(request);
        if (targetPermission == null || targetPermission.length == 0) {
            checkPermission();
            return;
        }
        Arrays.toString(targetPermission);
        AuthHelper.logEnter();
        ActivityCompat.requestPermissions(DevicePermissionActivity.this, targetPermission, request);
    }

    /**
     * Opens the system Bluetooth enable prompt with request code 10001, which onActivityResult
     * maps back to check 101.
     */
    @SuppressLint("MissingPermission")
    private void turnOnBluetooth() {
        try {
            Intent intent1 = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent1, 10001);
        } catch (Exception e) {
            finish();
        }
    }

    //权限
    public void checkPermission() {
        // isPermissionUnReady already started a prompt when it returns true; the prompt's result
        // re-enters this method.
        if (isPermissionUnReady()) {
            return;
        }
        readyToShow();
    }

    /**
     * Order: Bluetooth permission (1001), location switch (100), location permission (1000),
     * Bluetooth switch (101). It returns false only when all four hold. It is not a pure query:
     * each true result also shows a prompt, so calling it twice can stack dialogs.
     */
    public boolean isPermissionUnReady() {
        if (!RequestPermissionUtil.checkIfHasPermission(context, 1001)) {
            requestBluetoothPermission();
            return true;
        }
        if (!RequestPermissionUtil.checkIfHasPermission(context, 100)) {
            requestOpenLocation();
            return true;
        }
        if (!RequestPermissionUtil.checkIfHasPermission(context, 1000)) {
            requestLocationPermission();
            return true;
        }
        if (!RequestPermissionUtil.checkIfHasPermission(context, 101)) {
            requestOpenBluetooth();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1000:
                checkPermissionResult(1000);
                break;
            case 1001:
                checkPermissionResult(1001);
                break;
            case 10001:
                checkPermissionResult(101);
                break;
            case REQUEST_LOCATION_OPEN:
                checkPermissionResult(100);
                break;
            case REQUEST_CODE_SETTING_PERMISSION:
                checkPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denial closes the screen. An empty result array skips the loop and re-runs
        // the chain, which prompts again.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                finish();
                return;
            }
        }
        checkPermission();
    }

    /**
     * Called once every check has passed and no matching connected printer was found.
     */
    public abstract void startToSearch();
    /**
     * From this class it only receives a one-element list holding the connected printer.
     */
    public abstract void refreshDeviceList(List<LanlavoPrinterDevice> deviceList);

    @Override
    public void setDataToView() {
        // Starts the check chain 300 ms after the view data is set. The run is skipped when
        // isInactivation() is true by then.
        referenceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isInactivation()){
                    return;
                }
                checkPermission();
            }
        },300);
    }
}
