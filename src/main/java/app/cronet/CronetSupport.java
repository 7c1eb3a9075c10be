/*
 * Decides once per process whether Cronet may run on this device and caches the answer in
 * supported. A negative result is reported as an unsupported event that carries the device's ABI
 * list.
 */
package app.cronet;

import android.os.Build;

import com.syronix.rlog.logger.CommonBaseEvent;

import java.util.Arrays;

import zyb.okhttp3.cronet.CronetUnsupportEvent;

public final class CronetSupport {
    public static boolean enabled;
    public static boolean initialized;
    public static Boolean supported;

    public enum QueryType {
        QueryType_Any,
        QueryType_IPv4,
        QueryTYpe_IPv6;
    }

    public static boolean isSupported() {
        if (supported == null) {
            String supportedAbis = Arrays.toString(Build.SUPPORTED_ABIS);
            String model = Build.MODEL != null ? Build.MODEL : "";

            Boolean isMiPadMini2 = "mi pad 2".equalsIgnoreCase(model);
            boolean hasX86Emulation = supportedAbis.contains("x86");
            boolean isAsrBoxMaybe = (!"ASR".equalsIgnoreCase(Build.MANUFACTURER)) && (!model.contains("Watch"));

            // Support requires that the model is not "mi pad 2" (case-insensitive), that no ABI
            // string contains x86, that the manufacturer is not ASR and that the model does not
            // contain Watch.
            supported = !isMiPadMini2 && !hasX86Emulation && isAsrBoxMaybe;
            if (!supported) {
                CommonBaseEvent event = new CronetUnsupportEvent();
                event.setExt1(supportedAbis);
                EventReporter.ServiceHolder.instance.reportEvent(event);
            }
        }
        return supported;
    }
}
