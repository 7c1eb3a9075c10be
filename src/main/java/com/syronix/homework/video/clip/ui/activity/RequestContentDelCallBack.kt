/*
 * Reports whether a content delete request succeeded or failed, with no payload either way.
 */
package com.syronix.homework.video.clip.ui.activity

interface RequestContentDelCallBack {

    fun onSuccess()

    fun onError()

}
