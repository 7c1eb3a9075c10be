/*
 * Collects fixed addresses for PAG animations and images, every one built by appending a file name
 * to a single private CDN prefix. Because the prefix and each entry are const strings, the
 * templates are joined at compile time and callers read plain constants with no runtime work.
 * Changing the prefix moves every asset together; individual entries only choose the file name.
 */
package com.baidu.homework.common.utils

object AppConstantUrlManager : INoProguard {

    /**
     * Ends with a slash, so entries append bare file names without adding a separator.
     */
    private const val URL_CDN_PREFIX = "https://cdn.example/appClient/jz/"

    const val MANY_SEARCH_RESULT_GUIDE_V2_PAG_URL = "${URL_CDN_PREFIX}many_search_result_guide_v2.pag"
    const val PAPER_LOAD_PAG_URL = "${URL_CDN_PREFIX}paper_load.pag"
    const val PAPER_LOAD_V2_PAG_URL = "${URL_CDN_PREFIX}paper_load_v2.pag"
    const val PRACTICE_LOADING_PAG_URL = "${URL_CDN_PREFIX}loading.pag"
    const val WRONG_BOOK_OPERATION_GUIDE_PAG_URL = "${URL_CDN_PREFIX}wrong_book_operation_guide.pag"
    const val CORRECT_SHARE_0_URL = "${URL_CDN_PREFIX}correct_share_0.webp"
    /**
     * Both this and the next entry point to files with an "_a" suffix, unlike the 0 variant.
     */
    const val CORRECT_SHARE_90_URL = "${URL_CDN_PREFIX}correct_share_90_a.webp"
    const val CORRECT_SHARE_100_URL = "${URL_CDN_PREFIX}correct_share_100_a.webp"
    const val TRANSLATE_RESEARCH_BG_DIALOG_URL = "${URL_CDN_PREFIX}translate_research_bg_dialog.webp"
    const val USER_RECORD_VIP_DIALOG_IMAGE_URL = "${URL_CDN_PREFIX}user_record_vip_dialog_image.webp"
    const val WORD_RECITE_COMPLETE_BG_URL = "${URL_CDN_PREFIX}word_recite_complete_test_bg.webp"
    const val HOMEWORK_EVALUATE_MAN_URL = "${URL_CDN_PREFIX}homework_evaluate_man.webp"
    /**
     * Left and right guide names are not symmetric: here RIGHT uses the unsuffixed file and LEFT
     * adds "_left", while the HIGH and DI steps below give LEFT the unsuffixed file and RIGHT
     * "_right".
     */
    const val MAIN_PAGE_GUIDE_CORRECT_RIGHT = "${URL_CDN_PREFIX}main_guide_correct.png"
    const val MAIN_PAGE_GUIDE_CORRECT_LEFT = "${URL_CDN_PREFIX}main_guide_correct_left.png"
    const val MAIN_PAGE_GUIDE_SEARCH = "${URL_CDN_PREFIX}main_guide_search.png"
    const val MAIN_PAGE_GUIDE_KOUSUAN = "${URL_CDN_PREFIX}main_guide_kousuan.png"
    const val MAIN_PAGE_GUIDE_HIGH_STEP_ONE_LEFT = "${URL_CDN_PREFIX}main_guide_high_step_one.png"
    const val MAIN_PAGE_GUIDE_HIGH_STEP_ONE_RIGHT = "${URL_CDN_PREFIX}main_guide_high_step_one_right.png"
    const val MAIN_PAGE_GUIDE_HIGH_STEP_TWO_RIGHT = "${URL_CDN_PREFIX}main_guide_high_step_two_right.png"
    const val MAIN_PAGE_GUIDE_HIGH_STEP_TWO_LEFT = "${URL_CDN_PREFIX}main_guide_high_step_two.png"
    const val MAIN_PAGE_GUIDE_DI_STEP_ONE_LEFT = "${URL_CDN_PREFIX}main_guide_di_step_one.png"
    const val MAIN_PAGE_GUIDE_DI_STEP_ONE_RIGHT = "${URL_CDN_PREFIX}main_guide_di_step_one_right.png"
    const val MAIN_PAGE_GUIDE_DI_STEP_TWO_LEFT = "${URL_CDN_PREFIX}main_guide_di_step_two.png"
    const val MAIN_PAGE_GUIDE_DI_STEP_TWO_RIGHT = "${URL_CDN_PREFIX}main_guide_di_step_two_right.png"
    const val WHOLE_SEARCH_EMPTY_PIC_5_URL = "${URL_CDN_PREFIX}whole_search_empty_pic_5.png"

}
