/*
 * Holds a static map from string keys to integer codes. An anonymous HashMap subclass fills it in
 * its instance initializer when the class loads.
 */
package app.stat;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public final class VendorCodes {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final HashMap<String, Integer> vendorCodes = new HashMap<String, Integer>() {
        {
            put("", 0);
            put("", 7012);
            put("", 70121);
            put("", 70123);
        }
    };
}
