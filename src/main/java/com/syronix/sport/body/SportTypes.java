/*
 * Static predicates that classify an integer sport type by comparing it with fixed values; they
 * hold no state.
 */
package com.syronix.sport.body;

import com.meituan.robust.ChangeQuickRedirect;

public class SportTypes {
    public static ChangeQuickRedirect changeQuickRedirect;
    //一般类型
    public static boolean isStandardType(int type) {
        // True for 1 through 7 inclusive; 0, negative values and anything from 8 up give false.
        return (type == 1
                || type == 2
                || type == 3
                || type == 4
                || type == 5
                || type == 6
                || type == 7);
    }

    public static boolean isPairType(int type) {
        // 2 and 5 lie inside the standard range, so any type passing this check also passes
        // isStandardType.
        return (type == 2 || type == 5);
    }

    public static boolean isType11(int type) {
        return (type == 11);
    }

    public static boolean isType12(int type) {
        return (type == 12);
    }

    public static boolean isType15(int type) {
        return (type == 15);
    }

    public static boolean isType16(int type) {
        return (type == 16);
    }

    public static boolean isType45(int type) {
        return (type == 45);
    }

}
