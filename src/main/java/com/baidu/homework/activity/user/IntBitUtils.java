/*
 * Static int helpers that set and test bit 31, mask the low byte, and map codes 41 and 42 to 1.
 */
package com.baidu.homework.activity.user;

import com.meituan.robust.ChangeQuickRedirect;

public class IntBitUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int pack(int flag, int low) {
        // Only flag's lowest bit survives the shift: pack(1, 5) is Integer.MIN_VALUE | 5, whose
        // lowByte is 5.
        return (flag << 31) | low;
    }

    public static boolean isHighBitSet(int code) {
        return (code & Integer.MIN_VALUE) != 0;
    }

    public static int lowByte(int code) {
        return code & 255;
    }

    public static int isSpecialCode(int code) {
        if (code == 41 || code == 42) {
            return 1;
        }
        return 0;
    }

}
