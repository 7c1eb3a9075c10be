/*
 * Callbacks a delegate receives: search success or error with a possibly null result, plus resume,
 * pause and destroy.
 */
package com.homework.handwriting.delegate

import com.homework.handwriting.model.HandwritingResult

interface IEventDelegate {
    fun onSearchSuccess(searchResult: HandwritingResult?)
    fun onSearchError(result: HandwritingResult?)
    fun onResume()
    fun onPause()
    fun onDestroy()
}
