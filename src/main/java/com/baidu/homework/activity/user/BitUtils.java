package com.baidu.homework.activity.user;

import com.meituan.robust.ChangeQuickRedirect;

// Utility class for manipulating bits.
public final class BitUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    // packs an integer into a high bit and an integer
    // @param high is a bit which will become the high bit of the result.
    // @param value is an integer which will become the low 31 bits of the result.
    // @return a 32 bits value which packs specified bit and integer.
    public static int pack(int high, int value) {
        // Only bit 0 of high survives the shift. For example, pack(1, 5) gives 0x80000005, which
        // is a negative int.
        return high << 31 | value;
    }
}
