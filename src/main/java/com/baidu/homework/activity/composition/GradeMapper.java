/*
 * Maps a grade id to two small codes through fixed lookups; only 11, 13 and 16 get distinct values
 * and every other grade falls to a default.
 */
package com.baidu.homework.activity.composition;

import com.meituan.robust.ChangeQuickRedirect;

public class GradeMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 11 gives 2, 13 gives 3, 16 gives 1, and anything else gives 0, so 12 gives 0.
     * CompositionUtils.reportSearchFilter logs this value as from.
     */
    public static int toStage(int grade) {
        int result;
        if (grade != 11) {
            if (grade != 13) {
                if (grade != 16) {
                    result = 0;
                } else {
                    result = 1;
                }
            } else {
                result = 3;
            }
        } else {
            result = 2;
        }
        return result;
    }

    /**
     * 11 gives 3, 13 gives 5, 16 gives 4, and any other grade gives 1.
     */
    public static int toSemester(int grade) {
        int result;
        if (grade != 11) {
            if (grade != 13) {
                if (grade != 16) {
                    result = 1;
                } else {
                    result = 4;
                }
            } else {
                result = 5;
            }
        } else {
            result = 3;
        }
        return result;
    }
}
