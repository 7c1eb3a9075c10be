/*
 * Holds one mutable string, deviceOaid, empty until a caller sets it.
 */
package com.alrato.api.params

class PrivateInfo {
    var deviceOaid:String = ""
}
