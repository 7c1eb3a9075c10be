/*
 * Carries a patch path from the download code to PatchManager.applyPatch through a
 * LocalBroadcastManager broadcast inside this process. loadPatch sends an intent with the
 * HOTFIX_MAIN_FILTER action, and onReceive applies the patch only when both the action and the
 * command extra match and the path is non-empty.
 */
package com.baidu.homework.hotfix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * <pre>
 * desc   : Hotfix主进程接收广播并加载Patch
 * <pre>
 */
class HotFixMainBroadcastReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if ("HOTFIX_MAIN_FILTER" == intent.action
            && TextUtils.equals("COMMAND_LOAD_PATCH", intent.getStringExtra("INPUT_COMMAND"))) {

            // A missing path extra becomes an empty string, and the check below turns that into a
            // no-op.
            val path = intent.getStringExtra("INPUT_PATCH_PATH") ?: ""
            HotFixManager.log("Receiver Path: $path")

            if (!TextUtils.isEmpty(path)) {
                PatchManager.applyPatch(context, path)
            }
        }
    }

    companion object PatchLoader {

        // Asks the receiver to load the patch at the given path
        fun loadPatch(context: Context?, patchPath: String?) {
            // A null context drops the request without any log.
            if (context == null) return

            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent("HOTFIX_MAIN_FILTER").apply {
                    putExtra("INPUT_COMMAND", "COMMAND_LOAD_PATCH")
                    putExtra("INPUT_PATCH_PATH", patchPath)
                })
        }
    }
}
