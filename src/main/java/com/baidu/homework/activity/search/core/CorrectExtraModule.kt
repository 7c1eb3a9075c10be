/*
 * Holds one mutable FuseResult, which starts as a fresh default instance.
 */
package com.baidu.homework.activity.search.core

class CorrectExtraModule {

    var searchResult: FuseResult = FuseResult()
}
