/*
 * Holds the current run's slow-method timings and saves them as a JSON object in the app's files
 * directory. It also reads the previous run's file back into a map from method string to
 * milliseconds.
 */
package com.homework.launchmanager.slowmethod

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.utils.FileBytesUtils
import com.homework.launchmanager.utils.DispatcherLog
import com.baidu.homework.common.utils.FileUtils
import com.dradenor.gson.GsonUtils
import java.io.File
import org.json.JSONObject

object SlowMethodStorage {
    // 本次记录的慢函数信息
    val storageMap = mutableMapOf<String,Int>()
    val savePath = "${AppContextHolder.getApplication().filesDir.absolutePath}/slowMethod.json"

    /**
     * 存储上次的慢函数信息
     */
    fun saveSlowMethodInfo(context: Activity){
        try {
            val json = GsonUtils.toJson(storageMap)
            val file = File(savePath)
            // The file is written only when it does not exist yet, so an existing file keeps the
            // timings it was first written with.
            if (!file.exists()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                    for (i in 0 until 1){
                        // Without the storage permission it requests it with code 101 and returns
                        // without writing. The loop runs once, for the single permission.
                        if (context.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED){
                            context.requestPermissions(permissions,101)
                            return
                        }else{
                            val isSaveSuc = FileUtils.writeString(savePath, json)
                            if (!isSaveSuc){
                                DispatcherLog.i("创建slowMethod文件失败")
                            }else DispatcherLog.i("创建slowMethod文件成功")
                        }
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun getSlowMethodInfo(): MutableMap<String, Int> {
        val lastSlowSp = mutableMapOf<String, Int>()
        try {
            val byteStr = FileBytesUtils.readBytes(File(savePath))
            val jsonToString = String(byteStr, Charsets.UTF_8)
            if (jsonToString.isNotEmpty()){
                val json = JSONObject(jsonToString)
                for (key in json.keys()) {
                    // Each value must be an Int. Any exception is swallowed, so the caller gets
                    // whatever entries were read before it, or an empty map if the file cannot be
                    // read.
                    val value = json[key] as Int
                    lastSlowSp[key] = value
                }
            }
        }catch (e: Exception){

        }
        return lastSlowSp
    }
}
