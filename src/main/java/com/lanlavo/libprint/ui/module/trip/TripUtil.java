/*
 * Sends two device requests through ApiClient: a printer info lookup by serial number, and mileage
 * reports for the trip-limited device. checkDeviceInfo forwards its outcome to a
 * PrinterInfoListener. useTrip adds each trip to a per-device mileage cache kept in preferences,
 * sending the total and zeroing the cache when online, or keeping it cached when offline. A failed
 * send writes the miles back into the cache, and a success refreshes the device's trip in
 * DeviceManager.
 */
package com.lanlavo.libprint.ui.module.trip;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.callback.ResultCallback;
import app.sdk.setup.AppConstants;
import app.net.api.ApiClient;

import com.lanlavo.libprint.ui.module.device.manager.DeviceManager;
import com.lanlavo.libprint.ui.module.trip.model.PrinterInfoForCheckRequestModel;
import com.lanlavo.libprint.ui.module.trip.model.PrinterInfoForCheckResultModel;
import com.lanlavo.libprint.ui.module.trip.model.UseTripRequestModel;
import com.lanlavo.libprint.ui.module.trip.model.UseTripResultModel;
import com.lanlavo.libprint.ui.preference.PreferenceUtils;
import com.lanlavo.libprint.ui.utils.ActivityManager;
import com.lanlavo.libprint.ui.utils.NetWorkUtil;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.sdk.api.entity.base.BaseRespEntity;

public class TripUtil {

    /**
     * 检查设备信息（根据设备序列号请求printerInfo，结果交给listener）
     */
    public static void checkDeviceInfo(String deviceSN, PrinterInfoListener listener) {
        PrinterInfoForCheckRequestModel requestModel = new PrinterInfoForCheckRequestModel(deviceSN);
        // Forwards both outcomes unchanged, so the listener's destroyed and context checks run
        // when the response comes back.
        ResultCallback<PrinterInfoForCheckResultModel> resultCallback = new ResultCallback<PrinterInfoForCheckResultModel>() {
            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code, msg);
            }

            @Override
            public void onSuccess(BaseRespEntity<PrinterInfoForCheckResultModel> e) {
                listener.onSuccess(e);
            }
        };
        int environment = AppConstants.defaultValue;
        ApiClient.getInstance().sendRequest("/api/device/printerinfo", requestModel, resultCallback);
    }

    /**
     * Synchronized on the class, so two calls cannot read and reset the same cached miles at once;
     * the response handlers below are not covered by this lock.
     */
    public static synchronized void useTrip(int trip){
        String deviceSN = DeviceManager.getInstance().getTripLimitDeviceSN();
        // Only a device recorded as trip-limited is tracked; with no serial number the trip is
        // dropped.
        if (TextUtils.isEmpty(deviceSN)) return;
        final Context context = ActivityManager.getInstance().getAvailableContext();
        if (context == null) {
            return;
        }
        // Miles not yet reported are added to this trip: with 30 cached and a trip of 5, nowMiles
        // is 35.
        final int cacheMiles = PreferenceUtils.getCacheMiles(context, deviceSN);
        int nowMiles = cacheMiles + trip;
        if (NetWorkUtil.isNetworkConnected(context)) {
            final String finalDeviceSN = deviceSN;
            // Zeroed before sending, so the whole 35 travels in this request and is not counted
            // again by the next call; onFailed puts it back.
            PreferenceUtils.setCacheMiles(context, deviceSN, 0);
            UseTripRequestModel useTripRequestModel = new UseTripRequestModel();
            useTripRequestModel.setChangeTrip(nowMiles);
            useTripRequestModel.setDeviceSN(finalDeviceSN);
            useTripRequestModel.setCode(DeviceManager.getInstance().getCode());
            useTripRequestModel.setSign(DeviceManager.getInstance().getSign());
            useTrip(useTripRequestModel, new ResultCallback<UseTripResultModel>() {
                @Override
                public void onFailed(int code, String msg) {
                    // Looks up a current context rather than reusing the one captured at send
                    // time; with none available, the miles are not written back to the cache.
                    Context currentContext = ActivityManager.getInstance().getAvailableContext();
                    if (currentContext == null) {
                        return;
                    }
                    // Adds to whatever accumulated meanwhile instead of overwriting it: if 10 were
                    // cached while the 35 was in flight, the cache becomes 45.
                    int cache = PreferenceUtils.getCacheMiles(currentContext, finalDeviceSN);
                    cache += nowMiles;
                    PreferenceUtils.setCacheMiles(currentContext, finalDeviceSN, cache);
                }

                @Override
                public void onSuccess(BaseRespEntity<UseTripResultModel> e) {
                    if (e == null) return;
                    UseTripResultModel data = e.data;
                    if (data == null) return;
                    // The trip value returned by the server refreshes the stored device state,
                    // keyed by device GUID.
                    int trip = data.getTrip();
                    DeviceManager.getInstance().refreshTrip(data.getDeviceGuid(), trip);
                }
            });
        }else{
            // Offline, the running total replaces the cache and goes out with the next trip
            // reported while connected.
            PreferenceUtils.setCacheMiles(context, deviceSN, nowMiles);
        }

    }

    //使用里程
    private static void useTrip(UseTripRequestModel requestModel, ResultCallback<UseTripResultModel> resultCallback){
        int environment = AppConstants.defaultValue;
        // Posts the request to the usetrip endpoint through the shared ApiClient, with the given
        // callback receiving the result.
        ApiClient.getInstance().sendRequest("/api/device/usetrip", requestModel, resultCallback);
        PrintLogUtil.i("Trip--【useTrip】--->"+requestModel.getDeviceSN()+"--trip-->"+requestModel.getChangeTrip());
    }
}
