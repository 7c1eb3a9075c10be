/*
 * Defines fixed Bluetooth GATT UUIDs as public constants. Three pairs use the standard Bluetooth
 * base UUID form, three use a separate 128-bit base, and two more use the standard base.
 */
package app.printer.bleuuid;

import java.util.UUID;

public final class GattUuids {

    /**
     * The ble and vendor groups differ only in their base, and each group holds the short ids
     * FF00, FF01 and FF03.
     */
    public static final UUID ble00Uuid = UUID.fromString("0000FF00-0000-1000-8000-00805F9B34FB");
    public static final UUID ble01Uuid = UUID.fromString("0000FF01-0000-1000-8000-00805F9B34FB");
    public static final UUID ble03Uuid = UUID.fromString("0000FF03-0000-1000-8000-00805F9B34FB");
    public static final UUID vendor00Uuid = UUID.fromString("0000FF00-C243-40B9-AC41-A10BA3AD5D1A");
    public static final UUID vendor01Uuid = UUID.fromString("0000FF01-C243-40B9-AC41-A10BA3AD5D1A");
    public static final UUID vendor03Uuid = UUID.fromString("0000FF03-C243-40B9-AC41-A10BA3AD5D1A");
    public static final UUID bleAe00Uuid = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID bleAe02Uuid = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");

    static {
        // These four strings are parsed during class initialization and the results are not kept;
        // UUID.fromString throws IllegalArgumentException on a malformed string, which would fail
        // class initialization.
        UUID.fromString("0000FF02-0000-1000-8000-00805F9B34FB"); // ble02
        UUID.fromString("0000FF02-C243-40B9-AC41-A10BA3AD5D1A"); // vendor02
        UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb"); // bleAe01
        UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"); // clientCharacteristicConfig
    }
}
