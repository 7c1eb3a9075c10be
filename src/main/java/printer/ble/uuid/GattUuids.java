/*
 * Groups the fixed UUIDs used to find GATT services, characteristics and descriptors; each is a
 * package-private constant parsed once when the class loads.
 */
package printer.ble.uuid;

import java.util.UUID;

public class GattUuids {

    /**
     * FF00 to FF03 here sit on the Bluetooth SIG base UUID, so only the leading 16-bit value
     * differs between them.
     */
    static final UUID UUID_FF00 = UUID.fromString("0000FF00-0000-1000-8000-00805F9B34FB");
    static final UUID UUID_FF01 = UUID.fromString("0000FF01-0000-1000-8000-00805F9B34FB");
    static final UUID UUID_FF02 = UUID.fromString("0000FF02-0000-1000-8000-00805F9B34FB");
    static final UUID UUID_FF03 = UUID.fromString("0000FF03-0000-1000-8000-00805F9B34FB");


    /**
     * The same four 16-bit values on a different 128-bit base, so none of these equals its
     * SIG-based counterpart above.
     */
    static final UUID UUID_FF00_C243 = UUID.fromString("0000FF00-C243-40B9-AC41-A10BA3AD5D1A");
    static final UUID UUID_FF01_C243 = UUID.fromString("0000FF01-C243-40B9-AC41-A10BA3AD5D1A");
    static final UUID UUID_FF02_C243 = UUID.fromString("0000FF02-C243-40B9-AC41-A10BA3AD5D1A");
    static final UUID UUID_FF03_C243 = UUID.fromString("0000FF03-C243-40B9-AC41-A10BA3AD5D1A");

    static final UUID UUID_AE00 = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    static final UUID UUID_AE02 = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    static final UUID UUID_AE01 = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");

    /**
     * 0x2902 is the standard Client Characteristic Configuration Descriptor, written to turn
     * notifications or indications on.
     */
    static final UUID UUID_CCCD = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
}
