/*
 * An empty no-op callback, used where a completion handler is required.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

internal val EmptyResultCallback: () -> Unit = {}
