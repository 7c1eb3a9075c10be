/*
 * Collects string constants under INPUT_ and RESULT_ prefixes. Each value equals its own name
 * except INPUT_STARTTIME, INPUT_ENDTIME, INPUT_ISCLEAR, INPUT_PARAM_TYPE and
 * INPUT_PARAM_GT_ACTIVITY_PARAM, which hold lowercase or camel-case text instead.
 */
package com.dradenor.parent.activity.practice

object PracticeConstant {

    /**
     * input sectionId
     */
    const val INPUT_SECTIONID = "INPUT_SECTIONID"
    /**
     * input sectionName
     */
    const val INPUT_SECTIONNAME = "INPUT_SECTIONNAME"

    const val INPUT_MODULEID = "INPUT_MODULEID"

    /**
     * module name
     */
    const val INPUT_MODULE_NAME = "INPUT_MODULE_NAME"

    /**
     * bookId
     */
    const val INPUT_BOOKID = "INPUT_BOOKID"

    /**
     * semesterId
     */
    const val INPUT_SEMESTERID = "INPUT_SEMESTERID"

    /**
     * gradeId
     */
    const val INPUT_GRADEID = "INPUT_GRADEID"

    /**
     * gradeName
     */
    const val INPUT_GRADENAME = "INPUT_GRADENAME"

    const val RESULT_AMOUNTOPTIONS = "RESULT_AMOUNTOPTIONS"

    const val RESULT_SECTIONID = "RESULT_SECTIONID"

    const val RESULT_MODULEID = "RESULT_MODULEID"

    const val RESULT_SECTIONNAME = "RESULT_SECTIONNAME"


    const val INPUT_TIMECOST = "INPUT_TIMECOST"

    const val INPUT_RIGHTCOUNT = "INPUT_RIGHTCOUNT"


    const val INPUT_WIDS = "INPUT_WIDS"

    const val INPUT_TYPEARITHBOOKREPORT = "INPUT_TYPEARITHBOOKREPORT"


    const val INPUT_TYPEARITHBOOKREPORTID = "INPUT_TYPEARITHBOOKREPORTID"

    const val INPUT_CHAPTERNAME = "INPUT_CHAPTERNAME"

    const val INPUT_QUESTIONAMOUNT = "INPUT_QUESTIONAMOUNT"

    const val INPUT_QUESTION = "INPUT_QUESTION"

    const val INPUT_EXERCISELIST = "INPUT_EXERCISELIST"

    const val INPUT_PRINT_PRINTTYPE = "INPUT_PRINT_PRINTTYPE"

    const val INPUT_SHUSHI = "INPUT_SHUSHI"

    const val INPUT_PRINT_PDF_TYPE = "INPUT_PRINT_PDF_TYPE"

    const val INPUT_FROM = "INPUT_FROM"

    const val INPUT_SHOW_RESULT_RANK = "INPUT_SHOW_RESULT_RANK"


    /**
     * Here the value is not the constant's name. A text search for "INPUT_STARTTIME" misses any
     * place that writes "startTime" directly.
     */
    const val INPUT_STARTTIME = "startTime"

    const val INPUT_ENDTIME = "endTime"

    const val INPUT_HOMEWORK_ID = "INPUT_HOMEWORK_ID"

    /**
     * Camel case like INPUT_STARTTIME and INPUT_ENDTIME, although INPUT_HOMEWORK_ID between them
     * still equals its own name.
     */
    const val INPUT_ISCLEAR = "isClear"

    /**
     * The single word "type" is generic, so it can equal a key picked elsewhere for an unrelated
     * value.
     */
    const val INPUT_PARAM_TYPE = "type"

    const val INPUT_PARAM_GT_ACTIVITY_PARAM = "getActivityParam"

}
