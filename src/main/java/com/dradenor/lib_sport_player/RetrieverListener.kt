/*
 * Reports success, or failure with a type and message, for a video URL.
 */
package com.dradenor.lib_sport_player

interface RetrieverListener{

    fun onSuccess(videoUrl: String)

    fun onFail(videoUrl: String, type: String, msg: String)

}
