/*
 * Enumerates device-id result states, each tied to an integer code.
 */
package com.baidu.device

enum class DeviceError constructor(private val code: Int) {

    err_unknown(-1),
    success(0),
    err_net(1);

}
