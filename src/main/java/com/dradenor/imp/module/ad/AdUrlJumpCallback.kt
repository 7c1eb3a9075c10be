/*
 * Callback that reports whether an ad URL jump succeeded.
 */
package com.dradenor.imp.module.ad

interface AdUrlJumpCallback {

    /******
     * success url跳转成功
     *
     */
    fun onJumpResult(success: Boolean, url: String)
}
