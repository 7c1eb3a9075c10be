package registry;

import java.util.ArrayList;

/**
 * Process-wide list of the Bluetooth device names the printer SDK searches for and accepts. The
 * SDK setup fills it from the server's names list, or with a fixed list per app type.
 */
public final class DeviceNameRegistry {
    public final ArrayList supportedNames = new ArrayList();

    private DeviceNameRegistry() {
    }

    private static final class Holder {
        static final DeviceNameRegistry INSTANCE = new DeviceNameRegistry();
    }

    public static DeviceNameRegistry getInstance() {
        return Holder.INSTANCE;
    }
}
