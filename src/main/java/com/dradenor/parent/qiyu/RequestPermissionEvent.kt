/*
 * Shows a confirmation dialog before the customer-service SDK requests a runtime permission, then
 * reports the user's choice back through the event callback. onEvent builds the dialog text with
 * transToPermissionMessage. That method picks a scene phrase from scenesType and inserts the
 * permission labels that transToPermissionStr looks up in h5MessageHandlerMap. Cancelling
 * intercepts the event. Allowing runs PermissionCheck on the first requested permission, or
 * reports success at once if no permissions are listed. The dialog cannot be dismissed by back or
 * an outside touch, so one of its two buttons always settles the event.
 */
package com.dradenor.parent.qiyu

import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.yanzhenjie.permission.Action
import com.qiyukf.unicorn.api.event.EventCallback
import com.qiyukf.unicorn.api.event.UnicornEventBase
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry
import com.dradenor.permission.PermissionCheck
import dialog.DialogToastUtil
import com.syronix.util.ActivityStateUtils

class RequestPermissionEvent : UnicornEventBase<RequestPermissionEventEntry> {
    /**
     * Several permissions share one label, such as both storage permissions and the three
     * READ_MEDIA permissions. Permissions missing from the map contribute no label at all.
     */
    private val h5MessageHandlerMap = hashMapOf(
        Manifest.permission.RECORD_AUDIO to "麦克风",
        Manifest.permission.CAMERA to "相机",
        Manifest.permission.READ_EXTERNAL_STORAGE to "存储",
        Manifest.permission.WRITE_EXTERNAL_STORAGE to "存储",
        Manifest.permission.READ_MEDIA_AUDIO to "多媒体文件",
        Manifest.permission.READ_MEDIA_IMAGES to "多媒体文件",
        Manifest.permission.READ_MEDIA_VIDEO to "多媒体文件"
    )

    private fun transToPermissionMessage(entry: RequestPermissionEventEntry): String {
        var str = ""
        val scenesType = entry.scenesType
        val permissionListStr = transToPermissionStr(entry.permissionList)
        // Scenes 7 and 8 return a fixed sentence and ignore the permission list. Every other
        // value, including unknown ones, fills the generic template returned at the end.
        when (scenesType) {
            0 -> {
                str = "从本地选择媒体文件"
            }
            1 -> {
                str = "拍摄视频"
            }
            2 -> {
                str = "保存图片到本地"
            }
            3 -> {
                str = "保存视频到本地"
            }
            4 -> {
                str = "选择本地视频"
            }
            5 -> {
                str = "选择本地文件"
            }
            6 -> {
                str = "选择本地图片"
            }

            7 -> {
                return "请开启相机权限，用于拍照上传问题反馈所使用的照片"
            }

            8 -> {
                return "请开启麦克风权限，用于发送语音进行沟通"
            }
            else -> {
                str = "相关"
            }
        }
        // If no requested permission has a label, a generic phrase stands in for the list. For
        // example, scenesType 1 with [CAMERA, RECORD_AUDIO] names both labels joined by "、".
        return "为保证您" + str + "功能的正常使用，需要使用您的："+(if (TextUtils.isEmpty(permissionListStr)) "相关权限" else permissionListStr)+"权限，\n拒绝或取消不影响使用其他服务"
    }

    /**
     * 获取readable字符串
     * @param permissionList permission
     * @return readable String
     */
    private fun transToPermissionStr(permissionList: List<String>?): String {
        return if (permissionList == null || permissionList.isEmpty()) "" else {
            // The set collapses duplicate labels, so READ_EXTERNAL_STORAGE plus
            // WRITE_EXTERNAL_STORAGE yields one storage label. It does not keep request order, so
            // the joined labels may come out in any order.
            val permissionTypeList = HashSet<String?>()
            var i = 0
            val size = permissionList.size
            while (i < size) {
                if (!TextUtils.isEmpty(
                        h5MessageHandlerMap[permissionList[i]]
                    )
                ) {
                    permissionTypeList.add(h5MessageHandlerMap[permissionList[i]])
                }
                i++
            }
            if (permissionTypeList.isEmpty()) {
                ""
            } else {
                val permissionBuilder = StringBuilder()
                for (permissionType in permissionTypeList) {
                    permissionBuilder.append(permissionType)
                    permissionBuilder.append("、")
                }
                if (permissionBuilder.length > 0) {
                    // Drops the separator appended after the last label.
                    permissionBuilder.deleteCharAt(permissionBuilder.length - 1)
                }
                permissionBuilder.toString()
            }
        }
    }

    override fun onEvent(
        entry: RequestPermissionEventEntry?,
        context: Context?,
        callback: EventCallback<RequestPermissionEventEntry>?
    ) {
        // Without a live Activity the method returns before touching the callback, so the event
        // gets neither success nor interception.
        if (context == null || context !is Activity || ActivityStateUtils.isActivityFinishing(context)) return
        if (entry != null) {
            val message = transToPermissionMessage(entry)
            DialogToastUtil().messageDialog(context)
                .setTitle("提示")
                .apply { message2 = message; this.message = "取消"; footer = "允许" }
                .setListener(object : DialogToastUtil.ButtonClickListener {
                    override fun OnLeftButtonClick() {
                        callback?.onInterceptEvent()
                    }

                    override fun OnRightButtonClick() {
                        if (entry.permissionList != null && entry.permissionList.isNotEmpty()) {
                            // Only the first requested permission is checked
                            PermissionCheck.checkPermission(context, object : Action<List<String?>?> {
                                override fun onAction(data: List<String?>?) {
                                    callback?.onProcessEventSuccess(entry)
                                }
                            }, object : Action<List<String?>?> {
                                override fun onAction(data: List<String?>?) {
                                    callback?.onInterceptEvent()
                                }
                            }, entry.permissionList[0])
                            // Returning here stops the unconditional success below from firing
                            // before the permission result arrives.
                            return
                        }
                        // A null or empty list has nothing to check, so allowing proceeds straight
                        // to success.
                        callback?.onProcessEventSuccess(entry)
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show()
        }
    }


}
