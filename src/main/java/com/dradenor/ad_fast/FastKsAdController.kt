/*
 * Answers the Kuaishou SDK's privacy queries by refusing location, OAID, phone state, MAC address,
 * network state and installed-package access, returning null or empty values for each identifier.
 * Only storage use is allowed, decided at call time by PermissionCheck over the read and write
 * external storage permissions.
 */
package com.dradenor.ad_fast

import android.Manifest
import android.content.Context
import android.location.Location

import com.kwad.sdk.api.KsCustomController
import com.dradenor.permission.PermissionCheck

/**
 * 快手广告自定义控制器
 */
class FastKsAdController(
    val context: Context
) : KsCustomController() {

    //是否可以读取地理位置信息
    override fun canReadLocation() = false

    //允许读取地理位置的时候返回位置信息
    override fun getLocation(): Location? = null

    //允许 imei 的时候返回 imei 信息
    override fun getImei() = ""

    //获取 android id( 返回值不可以为空)
    override fun getAndroidId() = ""

    //是否可以使用 Oaid 信息
    override fun canUseOaid() = false

    //获取oaid
    override fun getOaid() = ""

    //是否可以读取手机状态信息
    override fun canUsePhoneState() = false

    //获取当前设备的imeis列表
    override fun getImeis(): Array<String> {
        // A new empty array, so no IMEI is ever reported.
        return arrayOf()
    }

    //是否可以读取mac地址
    override fun canUseMacAddress() = false

    //是否可以读取网络状态信息
    override fun canUseNetworkState() = false

    //允许返回mac地址的时候，返回mac地址
    override fun getMacAddress() = ""

    //是否可以使用外部存储空间
    override fun canUseStoragePermission() = PermissionCheck.hasPermissions(
        context,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    //是否可以获得安装列表信息
    override fun canReadInstalledPackages() = false

    //获取安装列表信息
    override fun getInstalledPackages(): MutableList<String> = arrayListOf()

}
