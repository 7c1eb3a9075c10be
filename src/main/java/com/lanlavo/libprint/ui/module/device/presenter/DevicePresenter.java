/*
 * Drives a Bluetooth printer connection for a device screen and runs a firmware update check.
 * connectDevice registers a per-connect callback with BluetoothManager; failures, timeouts and
 * verification failures post messages straight to the view's handler. Success first stores code
 * and sign in DeviceManager and sets the paper width, then waits for TripUtil's device check
 * before posting. handleMessage turns those messages into view calls after hiding the progress
 * indicator. checkUpdate builds a firmware request from the connected device and forwards any new
 * firmware to the listener configured in PrintUiConfig.
 */
package com.lanlavo.libprint.ui.module.device.presenter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import app.sdk.setup.CurrentDeviceProvider;
import app.net.api.ApiClient;
import app.printer.firmware.FirmwareCallback;
import app.printer.firmware.FirmwareNotifier;
import auth.util.AuthHelper;
import device.printer.DeviceAuthCallback;
import device.printer.FirmwareListener;
import core.AppContext;

import com.lanlavo.libprint.ui.config.PrintUiConfig;
import com.lanlavo.libprint.ui.module.base.BaseActivity;
import com.lanlavo.libprint.ui.module.base.BasePresenter;
import com.lanlavo.libprint.ui.module.device.manager.DeviceManager;
import com.lanlavo.libprint.ui.module.device.model.ConnectSuccessDeviceInfo;
import com.lanlavo.libprint.ui.module.device.view.IDeviceView;
import com.lanlavo.libprint.ui.module.trip.PrinterInfoListener;
import com.lanlavo.libprint.ui.module.trip.TripUtil;
import com.lanlavo.libprint.ui.preference.PreferenceUtils;
import com.lanlavo.libprint.ui.utils.BluetoothUtil;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.libprint.ui.utils.WeakReferenceHandler;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.api.entity.model.m.GetFirmwareRequest;
import com.lanlavo.sdk.device.DeviceInfo;
import com.baidu.homework.printer.api.LanlavoPrinterDevice;

public class DevicePresenter extends BasePresenter<IDeviceView> {

    private DeviceAuthCallback onDevConnStatusListener;

    public DevicePresenter(IDeviceView mvpView) {
        super(mvpView);
        // The handler belongs to the view; registering this presenter as its callback routes every
        // posted message to handleMessage.
        handler = mvpView.getWeakReferenceHandler();
        handler.setCallBack(this);
    }

    public void connectDevice(LanlavoPrinterDevice device) {
        PrintLogUtil.i(TAG + "-->connect start：" + device.getAddress());
        mvpView.progressShow();
        BluetoothDevice btDevice = device.getBtDevice();
        // Clearing the cache forces getOnDevConnStatusListener to build a new callback bound to
        // this device, so posted messages carry the right device object.
        this.onDevConnStatusListener = null;
        DeviceAuthCallback onDevConnStatusListener = getOnDevConnStatusListener(device);
        int defaultValue = CurrentDeviceProvider.defaultValue;
        // When AppContext reports unavailable, the spinner is hidden and no connection is
        // attempted or reported.
        if (!AppContext.isUnavailable()){
            if (btDevice != null) {
                BluetoothManager.getInstance().setOnDevConnStatusListener(onDevConnStatusListener);
                BluetoothManager.getInstance().connectDevice(btDevice);
            } else {
                // Without a Bluetooth device the failure goes through the same callback, so the
                // view receives connectFailed like any other failure.
                if (onDevConnStatusListener != null) {
                    onDevConnStatusListener.onDevConnFailed(-30, "Device not exist.");
                }
            }
        } else {
            mvpView.progressHide();
        }
    }

    /**
     * The callback is cached. connectDevice clears it first, so each connect gets an instance that
     * refers to the device passed for that connect.
     */
    private DeviceAuthCallback getOnDevConnStatusListener(final LanlavoPrinterDevice devicesBean) {
        if (onDevConnStatusListener == null) {
            onDevConnStatusListener = new DeviceAuthCallback() {

                @Override
                public void onDevConnFailed(int errorCode, String msgStr) {
                    // A null view means the screen is gone; each callback drops its result in that
                    // case.
                    if (mvpView == null) {
                        return;
                    }
                    PrintLogUtil.i(TAG + "-->connect failed：" + devicesBean.getAddress() + ",msgStr:" + msgStr);
                    Message message = new Message();
                    // Failure and timeout both post connectFailed with the device, so the view
                    // receives the same call for either.
                    message.what = What.connectFailed;
                    message.obj = devicesBean;
                    handler.sendMessage(message);
                }

                @Override
                public void onDevConnSuccess(DeviceInfo deviceInfo, int status, String code, String sign) {
                    if (mvpView == null) {
                        return;
                    }
                    // These steps run on every success before the trip check, so code, sign and
                    // paper width are set even while the check is pending.
                    DeviceManager.getInstance().setCode(code);
                    DeviceManager.getInstance().setSign(sign);
                    BluetoothUtil.setPaperWidth(deviceInfo);
                    PrintLogUtil.i(TAG + "-->connect success：" + devicesBean.getAddress());
                    ConnectSuccessDeviceInfo connectSuccessDeviceInfo = new ConnectSuccessDeviceInfo(deviceInfo, devicesBean);
                    checkDeviceInfo(connectSuccessDeviceInfo);
                }

                @Override
                public void onDevConnTimeout() {
                    if (mvpView == null) {
                        return;
                    }
                    PrintLogUtil.i(TAG + "-->connect time out：" + devicesBean.getAddress());
                    Message message = new Message();
                    message.what = What.connectFailed;
                    message.obj = devicesBean;
                    handler.sendMessage(message);
                }

                @Override
                public void onDevVerificationFailed(String code, int status, String msgStr) {
                    if (mvpView == null) {
                        return;
                    }
                    PrintLogUtil.i(TAG + "-->connect verify failed：" + devicesBean.getAddress() + ",msgStr:" + msgStr);
                    Message message = new Message();
                    message.what = What.verificationFailed;
                    message.obj = devicesBean;
                    handler.sendMessage(message);
                }

            };
        }
        return onDevConnStatusListener;
    }

    private void checkDeviceInfo(ConnectSuccessDeviceInfo connectSuccessDeviceInfo) {
        // A null info, a missing DeviceInfo or an empty serial skip the trip check and post
        // success directly; with a null payload handleMessage only hides the progress, since its
        // instanceof test fails.
        if (connectSuccessDeviceInfo == null) {
            doNext(connectSuccessDeviceInfo);
            return;
        }
        DeviceInfo deviceInfo = connectSuccessDeviceInfo.getDeviceInfo();
        if (deviceInfo == null) {
            doNext(connectSuccessDeviceInfo);
            return;
        }
        String deviceSN = deviceInfo.getDevSN();
        if (TextUtils.isEmpty(deviceSN)) {
            doNext(connectSuccessDeviceInfo);
            return;
        }
        // The listener lets TripUtil read the context and see whether the view is gone; on this
        // path success is posted only when it calls doNext.
        TripUtil.checkDeviceInfo(deviceSN, new PrinterInfoListener() {
            @Override
            public void doNext() {
                DevicePresenter.this.doNext(connectSuccessDeviceInfo);
            }

            @Override
            public Context getContext() {
                return mvpView.getContext();
            }

            @Override
            public boolean isDestroy() {
                return mvpView == null;
            }
        });
    }

    private void doNext(ConnectSuccessDeviceInfo connectSuccessDeviceInfo) {
        Message message = new Message();
        message.what = What.connectSuccess;
        message.obj = connectSuccessDeviceInfo;
        handler.sendMessage(message);
        // Records in preferences that a connection succeeded; this runs even when the trip check
        // was skipped.
        PreferenceUtils.setHasConnected(mvpView.getContext());
    }

    private WeakReferenceHandler<BaseActivity> handler;

    @Override
    public void handleMessage(BaseActivity activity, Message msg) {
        // Messages arriving after the activity is inactive are dropped, including the progress
        // hide.
        if (activity.isInactivation()) {
            return;
        }
        if (mvpView != null) {
            mvpView.progressHide();
            switch (msg.what) {
                case What.connectSuccess:
                    if (msg.obj instanceof ConnectSuccessDeviceInfo) {
                        ConnectSuccessDeviceInfo connectSuccessDeviceInfo = (ConnectSuccessDeviceInfo) msg.obj;
                        mvpView.connectSuccess(connectSuccessDeviceInfo);
                    }
                    break;

                case What.connectFailed:
                    // Payloads for connectFailed and verificationFailed are the
                    // LanlavoPrinterDevice set by the callbacks; showToast expects a String.
                    mvpView.connectFailed((LanlavoPrinterDevice) msg.obj);
                    break;

                case What.verificationFailed:
                    mvpView.verificationFailed((LanlavoPrinterDevice) msg.obj);
                    break;

                case What.showToast:
                    mvpView.showToast((String) msg.obj);
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Message codes shared by the callbacks that post and handleMessage that reads them; each
     * value must stay distinct.
     */
    public interface What {
        int connectSuccess = 1;

        int connectFailed = 2;

        int verificationFailed = 3;


        int showToast = 4;
    }

    public void checkUpdate() {
        String firmwareFileDir = PrintUiConfig.getInstance().getFirmwareFileDir();
        FirmwareListener listener = new FirmwareListener() {
            @Override
            public void onNewFirmwareFound(String path, String md5) {
                PrintLogUtil.i("addOnNewFirmwareListener--->" + md5);
                FirmwareListener firmwareListener = PrintUiConfig.getInstance().getOnDevNewFirmwareCheckListener();
                // New firmware is passed on only when a listener is configured in PrintUiConfig;
                // errors are only logged here.
                if (firmwareListener == null) {
                    return;
                }
                firmwareListener.onNewFirmwareFound(path, md5);
            }

            @Override
            public void onNewFirmwareError(int type, String msg) {
                PrintLogUtil.i("addOnNewFirmwareListener error--->" + msg);
            }
        };
        int defaultValue = CurrentDeviceProvider.defaultValue;
        // Checked before anything else, so when unavailable no flush, request or error report
        // happens.
        if (AppContext.isUnavailable()){
            return;
        }
        AuthHelper.logFlush();
        BluetoothManager manager = BluetoothManager.getInstance();
        FirmwareNotifier notifier = new FirmwareNotifier(manager, listener);
        // Each failed precondition is reported through the notifier and ends the method, rather
        // than throwing.
        if (TextUtils.isEmpty(firmwareFileDir)) {
            notifier.notifyError(-99, "Error Path");
            return;
        }
        if (manager == null) {
            notifier.notifyError(-98, "Device is disconnect");
            return;
        }
        DeviceInfo deviceInfo = manager.getDeviceInfo();
        if (deviceInfo == null) {
            notifier.notifyError(-98, "Device is disconnect");
            return;
        }
        // The request identifies the device by serial, type, firmware version and Bluetooth
        // version read from the connected device.
        GetFirmwareRequest request = new GetFirmwareRequest();
        request.setDeviceGuid(deviceInfo.getDevSN());
        request.setDeviceType(deviceInfo.getDevType());
        request.setDeviceVersion(deviceInfo.getDevVersion());
        request.setBtVersion(deviceInfo.getDevBtVersion());
        // The callback receives the notifier and target directory, so the response and any
        // download are handled outside this method.
        FirmwareCallback callback = new FirmwareCallback(notifier, firmwareFileDir);
        ApiClient.getInstance().sendRequest("/api/device/firmware", request, callback);
    }

}
