/*
 * Declares a routable service with one method taking a Context and a status string.
 */
package com.dradenor.parent.qiyu.api

import android.content.Context
import com.dradenor.router.IServiceProvider

interface IQiyuCallbackService : IServiceProvider {
    fun requestService(context: Context, status: String)
}
