/*
 * Static wrappers for device endpoints: each method hands a request object and a typed
 * ResponseCallback to the shared ApiClient under a fixed path. Only getDeviceNames builds its own
 * request, an empty NamesRequest; the auth and firmware calls take a request already filled in by
 * the caller.
 */
package app.api.endpoints;

import app.net.callback.ResponseCallback;
import app.net.client.ApiClient;
import com.lanlavo.sdk.api.entity.model.m.DeviceAuthRequest;
import com.lanlavo.sdk.api.entity.model.m.DeviceAuthResponse;
import com.lanlavo.sdk.api.entity.model.m.GetFirmwareRequest;
import com.lanlavo.sdk.api.entity.model.m.GetFirmwareResponse;
import com.lanlavo.sdk.api.entity.model.m.NamesRequest;
import com.lanlavo.sdk.api.entity.model.m.NamesResponse;

/**
 * 设备相关
 */
public class DeviceApi {

    /**
     * 获取设备名称列表
     */
    public static void getDeviceNames(ResponseCallback<NamesResponse> callback) {
        // Sent with no fields set; SdkCore calls this during init and hands the returned list to
        // PrinterManager2.setSearchNames.
        NamesRequest request = new NamesRequest();
        ApiClient.getInstance().request("/api/device/names", request, callback);
    }

    /**
     * 设备认证
     *
     * @param request request
     */
    public static void authDevice(DeviceAuthRequest request, ResponseCallback<DeviceAuthResponse> callback) {
        ApiClient.getInstance().request("/api/device/auth", request, callback);
    }

    /**
     * 获取固件信息
     */
    public static void getFirmware(GetFirmwareRequest request, ResponseCallback<GetFirmwareResponse> callback) {
        ApiClient.getInstance().request("/api/device/firmware", request, callback);
    }

}
