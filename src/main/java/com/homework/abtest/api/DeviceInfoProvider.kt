package com.homework.abtest.api

/**
 * The device's facts an AB request carries (DeviceInfo2 reads them from the system).
 */
interface DeviceInfoProvider {
    val model: String
    val osVersion: String
    val platform: String
    val networkType: String
    val operatorId2: String
    val systemName: String
}
