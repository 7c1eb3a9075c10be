package device.printer;

import com.lanlavo.sdk.device.LanlavoDevice;

import java.util.List;

import callback.BaseResultHandler;

public abstract class DeviceFoundCallback extends BaseResultHandler {
    public void onDevFoundTimeout() {
    }

    public void onDevFoundStart() {
    }

    public void onDevFoundStop() {
    }

    public abstract void onDevFound(List<LanlavoDevice> list);
}
