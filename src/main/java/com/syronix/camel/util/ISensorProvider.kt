/*
 * Contract for finding a sensor by type; null means none was found.
 */
package com.syronix.camel.util

import android.hardware.Sensor

interface ISensorProvider {
    fun getDefaultSensor(type:Int):Sensor?
}
