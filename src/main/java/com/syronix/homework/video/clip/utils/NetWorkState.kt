package com.syronix.homework.video.clip.utils

/** The kind of network the device is on, as NetUtil reports it. */
sealed class NetWorkState {
    object WIFI : NetWorkState()
    object MOBILE : NetWorkState()
    object NONE : NetWorkState()
}
