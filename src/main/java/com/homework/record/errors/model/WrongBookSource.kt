/*
 * Names the string source IDs that record how a question entered the wrong-question book, such as
 * search results, correction records, voice or text search, or a search that found nothing.
 */
package com.homework.record.errors.model

/**
 * All values are string constants; OTHER_SOURCE_ID covers any entry path not listed here.
 */
object WrongBookSource {
    //原搜索结果加入整页错题
    const val TAKE_WHOLE_PAGE_SOURCE_ID = "302"

    //原搜索结果加入单题错题
    const val TAKE_SINGLE_QUESTION_SOURCE_ID = "301"

    //原订正记录加入整页错题
    const val CORRECT_WHOLE_PAGE_SOURCE_ID = "304"

    //原订正记录加入单题错题
    const val CORRECT_SINGLE_QUESTION_SOURCE_ID = "303"
    
    //语音搜索录音加入错题本
    const val VOICE_SEARCH_SOURCE_ID = "305"
    
    //文本题目搜索 点"加入错题本"直接加入
    const val TEXT_SEARCH_SOURCE_ID = "306"
    
    //原搜索结果录入错题本
    const val RECORD_WRONG_BOOK_SOURCE_ID = "205"
    
    //搜索不到，自动解答
    const val AUTO_ANSWER_SOURCE_ID = "307"

    //搜索不到，找相似题
    const val GUESS_SEARCH_SOURCE_ID = "308"

    //搜索不到，拍大学题
    const val COLLEGE_TEXT_SEARCH_SOURCE_ID = "309"

    //其他
    const val OTHER_SOURCE_ID = "199"

}
