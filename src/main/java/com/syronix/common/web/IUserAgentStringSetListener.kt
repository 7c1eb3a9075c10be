/*
 * Callback told the user agent string once it is set; the string may be null.
 */
package com.syronix.common.web

interface IUserAgentStringSetListener {
    fun onUserAgentStringSet(ua: String?)
}
