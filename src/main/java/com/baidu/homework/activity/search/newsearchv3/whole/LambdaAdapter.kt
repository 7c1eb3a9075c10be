/*
 * Wraps four unrelated calls behind one single-argument function type. kind picks how target and p
 * are cast and which call runs. Any kind other than 0 to 2 unpacks an ArgumentPair into a
 * two-argument call.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.view.MotionEvent

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView
import com.dradenor.parent.activity.web.actions.CustomLetteringShareAction

import args.ArgumentPair
import app.share.FeShareParamsData

import java.io.File

class LambdaAdapter(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(@Suppress("ParameterName") p: Any?): Any? {
        // A kind that does not match the actual types of target or p throws ClassCastException.
        return when (kind) {
            0 -> NewV2PicManySearchActivity.scrollContainer(target as NewV2PicManySearchActivity, p as FeShareParamsData)
            1 -> CustomLetteringShareAction.onFileReady(target as CustomLetteringShareAction, p as File)
            2 -> AISearchBottomInputView.handleEditTouch(target as AISearchBottomInputView, p as MotionEvent)
            else -> (target as shark.z0_2).invoke((p as ArgumentPair).a, (p as ArgumentPair).b) as Boolean
        }
    }
}
