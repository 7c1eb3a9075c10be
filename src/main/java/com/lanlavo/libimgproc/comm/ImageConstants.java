/*
 * Holds integer codes for image processing types, grouped under the nested ImageType interface.
 * The codes run consecutively from 1 to 13, and each name maps to one distinct value.
 */
package com.lanlavo.libimgproc.comm;

import java.io.Serializable;

public interface ImageConstants extends Serializable {

    interface ImageType extends Serializable {

        int NOPROCESS = 1;

        int DITHER = 2;

        int TEXT = 3;

        int THRESHOLD = 4;

        int EXAM_TYPE = 5;

        int CAR = 6;

        int WORD_IDIOM = 7;

        int EXCEL = 8;

        int PPT = 9;

        /**
         * The four GRAY_RANK codes take values 10 to 13 in the order 16, 12, 8, 4.
         */
        int GRAY_RANK_16 = 10;

        int GRAY_RANK_12 = 11;

        int GRAY_RANK_8 = 12;

        int GRAY_RANK_4 = 13;

    }

}
