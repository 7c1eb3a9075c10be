/*
 * Groups compile-time constants for camera modes: integer IDs, and string codes (the STATICS
 * names) that mostly repeat an ID's number as text, such as WRITING_ID 6 and WRITING_STATICS "6".
 * Because they are const val, their values are inlined into callers at compile time, so changing
 * one needs every user rebuilt.
 */
package com.dradenor.camera.entity

object ModeItemConstant {

        /**
         * A string whose value is its own name, unlike the numeric codes below.
         */
        const val MIDDLE_TOAST_STRING = "MIDDLE_TOAST_STRING"
        /**
         * The integer ID constants, leaving out the Int-typed
         * CORRECT_ALL_ID_WITH_ESSAY_CORRECT_STATICS, take each value from 0 to 21 exactly once, so
         * a new mode ID starting at 22 stays unique.
         */
        const val TO_WORD_ID = 13
        const val FUSE_ID = 5
        const val FUSE_STATICS = "3"
        const val SINGLE_ID = 1
        const val WHOLE_ID = 2

        const val AI_DIAGNOSE_ID = 21 // 错题AI诊断
        const val AI_DIAGNOSE_STATICS = "21"

        const val WRONG_ID = 8 // 错题本
        const val WRONG_STATICS = "8"

        const val SEARCH_AI_ENGLISH = 17
        const val SEARCH_AI_ENGLISH_STATICS = "17"

        const val TO_WORD_STATICS = "13"
        const val TAKE_PAPER = 14
        const val TAKE_PAPER_STATICS = "14"

        const val WRITING_ID = 6
        const val WRITING_STATICS = "6"
        const val TRANSLATE_AND_BOOK_READ_ID = 15
        const val TRANSLATE_AND_BOOK_READ_STATICS = "15"

        const val SINGLE_STATICS = "1"
        const val WHOLE_STATICS = "2"
        const val SCAN_ID = 3
        const val SCAN_STATICS = "5"
        const val TRANSLATE_ID = 7
        const val TRANSLATE_STATICS = "7"
        const val WRONG_PAPER_ALL_STATICS = "11"
        const val TAKE_PIC_ID = 0
        const val TAKE_PIC_MULTI_ID = 18 //多图搜索
        const val TAKE_PIC_MULTI_STATICS = "18"
        const val MULTIPLE_ID = 4
        const val MULTIPLE_STATICS = "4"
        const val PIC_SEARCH_ALL_ID = 10 // 查能 扫全
        const val PIC_SEARCH_ALL_STATICS = "10"
        const val PIC_SEARCH_ALL_ID_WITH_SEARCH_COMPOSITION = 20 // 查作文 扫全
        const val PIC_SEARCH_ALL_WITH_SEARCH_COMPOSITION_STATICS = "20"
        const val CORRECT_ALL_ID = 9 // 批全
        const val CORRECT_ALL_STATICS = "9"
        const val CORRECT_ALL_ID_WITH_ESSAY_CORRECT = 19 // 批全 作文批改
        const val CORRECT_ALL_ID_WITH_ESSAY_CORRECT_STATICS = 19
        const val WRONG_RETRAINING_ALL_ID = 11
        const val SEARCH_COMPOSITION_ID = 12 // 查作文
        const val SEARCH_COMPOSITION_STATICS = "12"
        const val TAKE_PIC_STATICS = "100"
        const val ESSAY_CORRECT = 16 // 作文批改
        const val ESSAY_CORRECT_STATICS = "16"
}
