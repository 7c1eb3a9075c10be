/*
 * Resolves a device ID on a background Task by checking sources in a fixed order: the in-memory
 * DidHelper value, then, unless a clone is detected, shared preferences, the ID of this or another
 * candidate package, and encrypted files on external storage. The first valid hit becomes a
 * DidData tagged with its DidSource, is reported at once, and goes to the callback on a separate
 * task. A DidRequest then carries the result, config, report flag and reporter forward. With an ID
 * it runs delayed and only in the main process; without one it runs after an OAID is available.
 */
package app.device2

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.ContextCompat
import collect.ListUtils2
import com.baidu.device.utils.DeviceInfo2
import com.baidu.device.utils.DevicePreference
import com.baidu.homework.common.utils.DidReporter
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.ProcessNameUtils
import com.dradenor.oaid.OaidHelper
import com.dradenor.privacy.PackageManagerAdapter
import com.dradenor.tp.ThreadUtils
import deviceutils.DeviceCrypto
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.io.File
import java.nio.charset.Charset

/**
 * result is only checked for null here, to decide whether callback is passed on.
 */
internal class DeviceIdWorker(
    private val config: DidHelper,
    private val application: Application,
    private val result: Ref.ObjectRef<DidData?>,
    private val callback: DidReporter?
) : Task() {


    override fun work() {

        val context = application.applicationContext
        var didReporter: DidReporter? = null
        // The callback is attached only while result.element is still null. Once a result is held,
        // didReporter stays null, so neither the BackgroundTask nor the DidRequest gets a
        // reporter.
        if (result.element == null) {
            didReporter = callback //注册这个result的回调
        }


        /**
         * 是否需要上报
         */
        val needReport = Ref.BooleanRef()
        // Starts true and is cleared only when an ID is found locally. DidRequest receives the
        // same holder, so it sees that change.
        needReport.element = true

        var bean: DidData? = null
        //从内存中读取
        if (DeviceIdUtils.isValid(DidHelper.deviceId)) {
            // A memory ID is kept even on a clone, because the clone branch below only skips the
            // other sources.
            bean = DidData(DidHelper.deviceId, ErrorCode.success, src = DidSource.memory)
        }


        //先判断文件还在不在
        var isCloneApp = false
        // This is the marker file that CacheWriteHandler writes after each valid message.
        val file = File(context.filesDir, ".zybDidKey")
        if (file.exists()) { //存在说明之前向这个文件中保存过数据
            val contentBytes = FileUtils.readBytes(file)
            var json = String(contentBytes, Charset.forName("UTF-8"))
            json = try {
                JSONObject(json).optString("model")
            } catch (e: Exception) {
                ""
            }

            // Any difference between the stored model and this device's model marks a clone. If
            // the marker file does not exist, isCloneApp stays false.
            isCloneApp = !TextUtils.equals(json, DeviceInfo2.getModel())
        }


        // On a clone, preferences, package and external files are all skipped, so only a memory ID
        // can survive.
        if (isCloneApp) { //应用被克隆了，没缓存数据，需要重新生成
            DeviceIdUtils.log.error("app is cloned id!")
        } else {

            //2.从SP中读取
            if (bean == null) {
                val deviceId = PreferenceHelper.getString(DevicePreference.KEY_DEVICE_ID)
                if (DeviceIdUtils.isValid(deviceId)) {
                    bean = DidData(deviceId, ErrorCode.success, src = DidSource.prefs)
                }
            }

            //3.从全局目录中读取
            if (bean == null) {
                var did = ""
                try {
                    var pkg = context.packageName
                    // The app's own package is tried first; the candidate scan runs only if this
                    // result is invalid.
                    did = DeviceIdUtils.getDidFromPackage(pkg)
                    if (!DeviceIdUtils.isValid(did)) {

                        /**
                         * 对安卓7.0以上不应该使用这个文件
                         */
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            // 遍历候选包名，获取ID
                            // 1. 找到已安装的候选包。
                            // 2. 对已经安装的包进行排序。
                            // 3. 依次尝试获取设备ID，找到可用ID即可中断。
                            val candidates = ArrayList<String>()
                            // Only below Android 7.0. A candidate counts as installed when its
                            // package info can be read; a lookup that throws is printed and that
                            // candidate is skipped.
                            val pm = context.packageManager
                            for (candidate in CandidatePackages.candidates) {
                                try {
                                    val info = PackageManagerAdapter.getPackageInfo(
                                        pm,
                                        candidate,
                                        PackageManager.GET_ACTIVITIES
                                    )
                                    if (info != null) {
                                        candidates.add(candidate)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // 尝试依次获取设备ID
                            ListUtils2.sort(candidates, IndexComparator<String>())
                            pkg = context.packageName
                            // The own package is dropped because it was already tried above.
                            candidates.remove(pkg)
                            // 没有已安装的其他候选包时，使用全部候选包
                            if (candidates.isEmpty()) {
                                // If no other candidate is installed, every other candidate on the
                                // list is tried, installed or not.
                                candidates.addAll(CandidatePackages.candidates)
                                candidates.remove(pkg)
                            }
                            for (candidate in candidates) {
                                // The first valid ID in sorted order wins. Otherwise did keeps the
                                // last attempt's value, which the check below rejects.
                                did = DeviceIdUtils.getDidFromPackage(candidate)
                                if (DeviceIdUtils.isValid(did)) {
                                    break
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception leaves did with whatever value it last held, which is checked
                    // again just below.
                    e.printStackTrace()
                }
                if (DeviceIdUtils.isValid(did)) {
                    bean = DidData(did, ErrorCode.success, src = DidSource.global_file)
                }
            }


            /**
             * 是否尝试从sd卡上面的目录读取
             */
            if (bean == null) {
                var deviceId = ""
                /**
                 * 在去掉sd卡权限后，还是需要去兼容sd卡已有的设备id
                 */
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || context.applicationInfo.targetSdkVersion < Build.VERSION_CODES.Q) {
                    try {
                        // The files are read only when READ_EXTERNAL_STORAGE is not denied.
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_DENIED
                        ) {
                            val key = DeviceIdUtils.getPackageKey(context)
                            val extDirBuilder = StringBuilder()
                            extDirBuilder.append(Environment.getExternalStorageDirectory().absolutePath)
                                .append(File.separator).append("Android").append(File.separator)
                            val idFile = extDirBuilder.toString() + ".zybid"
                            val keyFile = extDirBuilder.toString() + ".zybkey"
                            val encDeviceId = DeviceIdUtils.readFileText(idFile)
                            val savedKey = DeviceIdUtils.readFileText(keyFile)
                            if (!TextUtils.isEmpty(encDeviceId) && !TextUtils.isEmpty(savedKey)) {
                                //校验Key
                                if (TextUtils.equals(
                                        savedKey.trim(),
                                        DeviceCrypto.getStringMd5(key).trim()
                                    )) {
                                    // Decrypts only when the stored key hash matches; on a
                                    // mismatch deviceId stays unset and no external-storage result
                                    // is made.
                                    deviceId = DeviceCrypto.decryptString(encDeviceId.trim())
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Errors are only logged; the validity check below then decides.
                        DeviceIdUtils.log.error("getFromSdcardFile: " + e.message)
                    }
                }

                if (DeviceIdUtils.isValid(deviceId)) {
                    bean = DidData(deviceId, ErrorCode.success, src = DidSource.sdcard)
                }
            }
        }


        if (DeviceIdUtils.hasDid(bean)) {
            // Reported synchronously here, while the callback's BackgroundTask is queued on
            // TaskExecutor.
            DeviceIdUtils.reportDid(context, bean!!)

            didReporter?.let { reporter ->
                TaskExecutor.execute(BackgroundTask(reporter, context, bean))
            }

            // Cleared so that the DidRequest built below knows a report was already made.
            needReport.element = false //不需要上报
        }


        //已有设备id时，只在主进程继续后面的获取流程
        val isMainProc = context.packageName.equals(ProcessNameUtils.getProcessName(context))
        //进行本应用下面的设备id获取任务
        if (!DeviceIdUtils.hasDid(bean) || isMainProc) {
            // Reached when no ID was found, in any process, or in the main process even with an
            // ID; a secondary process that already has an ID stops here.
            val request = DidRequest(bean, context, config, needReport, didReporter)
            // With an ID, the DidTask is posted to the UI thread with a 5,000 ms delay; without
            // one the path depends on the OAID.
            if (DeviceIdUtils.hasDid(bean)) {
                //如果已经获取到数据，那么延迟再去提交
                ThreadUtils.postOnUiThreadDelayed(DidTask(config, context, request), 5_000L)
            } else {

                // With no OAID yet, an asynchronous OAID request is made and its handler holds the
                // request; otherwise the known OAID is used directly.
                if (TextUtils.isEmpty(DidHelper.oaid)) {
                    //还没有oaid，先请求oaid再进行id找回
                    OaidHelper.getOaidProvider().request(context, OaidResultHandler(request))
                } else {
                    request.call(DidHelper.oaid) //直接以已经有的oaid进行id找回即可
                }
            }
        }
    }
}
