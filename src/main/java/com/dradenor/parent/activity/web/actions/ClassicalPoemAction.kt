/*
 * Bridges the page's "classicalPoemAction" calls to the PoemVoiceController singleton, dispatching
 * on operCode. Operation 0 binds the current activity and installs a listener that forwards
 * evaluator callbacks to the page as javascript:onEnd, onError and onResult calls. Operations 1
 * and 4 start an evaluation, and 2 stops it. Operation 3 stops and deletes the recordings.
 * Operation 5 stops and reports one final audio file, concatenating the audio samples when there
 * are several recordings. The listener installed by operation 0 is what carries evaluation results
 * back into this activity's web view.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.media.MediaExtractor
import android.text.TextUtils
import com.baidu.homework.activity.poem.PoemVoiceController
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.MediaTrackUtils
import com.baidu.homework.common.utils.NetworkUtils
import com.dradenor.annotation.FeAction
import com.dradenor.gson.GsonUtils
import com.dradenor.voice.v1.evaluate.model_net.Hypotheses
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse
import com.dradenor.voice.v1.evaluate.utils.StatistUtils
import app.voice.EvaluateListener
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

@FeAction(name = "classicalPoemAction")
class ClassicalPoemAction : WebAction() {
    override fun onAction(
        activity: Activity,
        jsonObject: JSONObject,
        returnCallback: HybridWebView.JsCallback
    ) {
        // A missing operCode reads as 0, so it takes the bind path; a missing version reads as 1.
        val operCode = jsonObject.optInt("operCode")
        val version = jsonObject.optInt("version", 1)
        when (operCode) {
            0 -> {
                // Only a ZybWebActivity is bound; any other activity makes operation 0 do nothing.
                if (activity is ZybWebActivity && operCode == 0) {
                    val controller = PoemVoiceController.getInstance()
                    // 绑定页面及其生命周期
                    controller.activity = activity
                    // Removing before adding keeps repeated operation-0 calls from registering the
                    // controller twice.
                    activity.lifecycle?.removeObserver(controller)
                    activity.lifecycle?.addObserver(controller)
                    controller.evaluator.context = activity.applicationContext
                    val listener = object : EvaluateListener {
                        override fun onEnd(json: JSONObject) {
                            val result = json.toString()
                            // The JSON text is inlined as a JavaScript object literal argument.
                            activity.webView.loadUrl("javascript:onEnd($result)")
                        }

                        override fun onError(errCode: String, errMsg: String?) {
                            var errCode = errCode
                            // With no network, any reported code is replaced by "4002". Note that
                            // the payload keys are errCode and errorMsg.
                            if (!NetworkUtils.isNetworkConnected2()) {
                                errCode = "4002"
                            }
                            val obj: JSONObject =
                                JSONObject()
                            obj.put("errCode", errCode)
                            obj.put("errorMsg", errMsg)
                            val result = obj.toString()
                            activity.webView.loadUrl("javascript:onError($result)")
                        }

                        override fun onResult(resp: EvaluateResponse?) {
                            if (resp != null) {
                                try {
                                    // Only the first hypothesis is reported. An empty list sends
                                    // nothing, and any exception is dropped without notifying the
                                    // page.
                                    val hypotheses: List<EvaluateResponse.ResultEntity.HypothesesEntity> =
                                        resp.result.hypotheses
                                    if (hypotheses.isNotEmpty()) {
                                        val hypothese: EvaluateResponse.ResultEntity.HypothesesEntity =
                                            resp.result.hypotheses[0]
                                        val jsonObject = JSONObject()
                                        jsonObject.put("score", hypothese.hypotheses.score)
                                        val jsonArray = JSONArray()
                                        for (wordBean: Hypotheses.WordListEntity in hypothese.hypotheses.wordList) {
                                            val json: String =
                                                GsonUtils.toJson(wordBean)
                                            jsonArray.put(JSONObject(json))
                                        }
                                        jsonObject.put("wordList", jsonArray)
                                        activity.webView.loadUrl("javascript:onResult($jsonObject)")
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }

                        override fun onResultV2(resp: String?) {
                            if (resp != null) {
                                try {
                                    if (!TextUtils.isEmpty(resp)) {
                                        // The string must parse as a JSON object. Invalid or
                                        // non-object text throws, is caught, and sends nothing.
                                        activity.webView.loadUrl("javascript:onResult(" + JSONObject(
                                            resp
                                        ) + ")")
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                    // The same listener instance is given to both the controller and its
                    // evaluator.
                    controller.evaluateCallback = listener
                    controller.evaluator.action = listener
                }
            }

            1 -> {
                if (version == 2) {
                    // Version 2 reads the sentence list from senList. If it is absent, sect!!
                    // throws a NullPointerException out of onAction.
                    val sect: JSONArray? = jsonObject.optJSONArray("senList")
                    val sentences =
                        arrayOfNulls<String>(sect!!.length())
                    var index = 0
                    val size = sect.length()
                    while (index < size) {
                        sentences[index] = sect.getString(index)
                        ++index
                    }
                    // The boolean is true exactly when the senList path is used. Every slot was
                    // filled by getString, so requireNoNulls passes.
                    PoemVoiceController.getInstance().startEvaluate(true, jsonObject.optString("title"),
                        *sentences.requireNoNulls()
                    )
                } else {
                    val sentences =
                        arrayOfNulls<String>(1)
                    // optString returns an empty string when content is absent, so exactly one
                    // non-null sentence is always passed.
                    sentences[0] = jsonObject.optString("content")
                    PoemVoiceController.getInstance().startEvaluate(false, jsonObject.optString("title"),
                        *sentences.requireNoNulls()
                    )
                }
            }

            // This only stops; the recorded files are kept for a later 3 or 5.
            2 ->                 //停止录音
                PoemVoiceController.getInstance().stopEvaluate()
            3 -> {
                // 停止录音并删除录音文件
                val controller = PoemVoiceController.getInstance()
                // The list reference is read before stopping, and the same list is emptied after
                // its files are deleted, so a following 5 sees no recordings.
                val paths = controller.recordedPaths
                controller.stopEvaluate()
                if (paths.isNotEmpty()) {
                    for (path in paths) {
                        FileUtils.deleteFile(File(path))
                    }
                    paths.clear()
                }
            }
            // Same handling as operation 1.
            4 -> if (version == 2) {
                val sect: JSONArray? = jsonObject.optJSONArray("senList")
                val sentences =
                    arrayOfNulls<String>(sect!!.length())
                var index = 0
                val size = sect.length()
                while (index < size) {
                    sentences[index] = sect.getString(index)
                    ++index
                }
                PoemVoiceController.getInstance().startEvaluate(
                    true,
                    jsonObject.optString("title"),
                    *sentences.requireNoNulls()
                )
            } else {
                val sentences =
                    arrayOfNulls<String>(1)
                sentences[0] = jsonObject.optString("content")
                PoemVoiceController.getInstance().startEvaluate(
                    false,
                    jsonObject.optString("title"),
                    *sentences.requireNoNulls()
                )
            }

            5 -> {
                val controller = PoemVoiceController.getInstance()
                val paths = controller.recordedPaths
                controller.stopEvaluate()
                if (paths.isNotEmpty()) {
                    // A single recording is reported as is; two or more are merged into one new
                    // file.
                    if (paths.size > 1) {
                        // 多段录音合并为一个文件
                        val fileName = System.currentTimeMillis().toString() + controller.audioExtension
                        val file = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.VOICE), fileName)
                        if (paths.isNotEmpty()) {
                            val absolutePath = file.absolutePath
                            val outFile = File(absolutePath)
                            if (outFile.exists()) {
                                outFile.delete()
                            }
                            if (!outFile.parentFile.exists()) {
                                outFile.parentFile.mkdirs()
                            }
                            // Append mode is harmless here because any existing file was just
                            // deleted. The write buffer is 204800 bytes.
                            BufferedOutputStream(FileOutputStream(absolutePath, true), 204800).use { stream ->
                                var index = 0
                                while (index < paths.size) {
                                    val extractor = MediaExtractor()
                                    try {
                                    // Recordings are written back-to-back in list order. Only the
                                    // sample bytes read from each audio track reach the stream;
                                    // this loop adds no container data.
                                    extractor.setDataSource(paths[index])
                                    val track = MediaTrackUtils.findAudioTrackIndex(extractor)
                                    // A file with no audio track ends the whole merge loop, so
                                    // later recordings are skipped, though all of them are still
                                    // deleted below.
                                    if (track < 0) {
                                        break
                                    }
                                    extractor.selectTrack(track)
                                    while (true) {
                                        val buffer = ByteBuffer.allocate(204800)
                                        val sampleSize = extractor.readSampleData(buffer, 0)
                                        // A non-positive size means this file is exhausted. The
                                        // index advances only here, moving on to the next
                                        // recording.
                                        if (sampleSize <= 0) {
                                            index++
                                            break
                                        }
                                        val bytes = ByteArray(sampleSize)
                                        buffer.get(bytes, 0, sampleSize)
                                        stream.write(bytes)
                                        extractor.advance()
                                    }
                                    } finally {
                                        // The finally block releases the extractor on normal
                                        // exhaustion, on the track break and on exceptions.
                                        extractor.release()
                                    }
                                }
                            }
                            for (path in paths) {
                                FileUtils.deleteFile(File(path))
                            }
                            paths.clear()
                        }
                        // The duration is divided by 1000 with integer truncation, so 2500 becomes
                        // 2.
                        val duration = StatistUtils.getAudioFileDuration(File(file.absolutePath)) / 1000L
                        controller.notifyEnd(duration, file.absolutePath)
                    } else {
                        controller.notifyEnd(
                            StatistUtils.getAudioFileDuration(File(paths[0])) / 1000L,
                            paths[0]
                        )
                    }
                } else {
                    // With no recordings, the end is reported with 0 and an empty path.
                    controller.notifyEnd(0L, "")
                }
            }
        }
    }
}
