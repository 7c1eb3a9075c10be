/*
 * Adapts one target object to three callbacks from the share, translation and correction code.
 * Each callback casts target to the type it serves, so a mismatched target throws
 * ClassCastException. Every callback first offers the call to that type's patch hook and runs its
 * own body only when the hook does not handle it.
 */
package com.baidu.homework.activity.favorite

import android.view.View
import com.yanzhenjie.permission.Action
import com.baidu.homework.share.ShareItem
import com.baidu.homework.share.ShareItemClickListener
import com.baidu.homework.share.ShareItemInfo
import com.homework.translate.model.TransImageAdapter
import com.homework.translate.paragraph.TranslateParagraphActivity
import com.homework.translate.widget.EnglishTranslateTabView
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.action.CorrectRequestPermissionAction
import translate.page.TakePictureMode
import translate.page.TranslateDirection
import org.json.JSONObject

class TranslateListenerWrapper(val target: Any) : ShareItemClickListener<ShareItemInfo>,
    EnglishTranslateTabView.TabClickCallback,
    Action<Any> {
    override fun onItemClick(view: View, position: Int, data: ShareItemInfo) {
        val shareInfo = target as FavoriteShareInfo
        val item = data as ShareItem
        if (!PatchProxy.proxy(
                arrayOf<Any?>(view, position, item),
                shareInfo,
                FavoriteShareInfo.changeQuickRedirect,
                false,
                2813,
                arrayOf<Class<*>?>(View::class.java, Int::class.javaPrimitiveType, ShareItem::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // The view, position and item do not affect the outcome: any unpatched click reports
            // code 103 to the share info's resultCallback, if one is set.
            shareInfo.resultCallback?.callback(103)
        }
    }

    override fun onModeChanged(mode: TakePictureMode?) {
        val activity = target as TranslateParagraphActivity
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, mode),
                null,
                TranslateParagraphActivity.changeQuickRedirect,
                true,
                32915,
                arrayOf<Class<*>?>(TranslateParagraphActivity::class.java, TakePictureMode::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both modes read the English-to-Chinese result whatever translateMode holds, yet pass
        // translateMode as the direction.
        when (mode) {
            TakePictureMode.TAKE_PICTURE_TRANSLATE -> {
                activity.selectCode = "0"
                val viewModel = activity.viewModel
                val direction = activity.translateMode
                val bean = activity.viewModel.getResult(TranslateDirection.ENGLISH_TO_CHINESE)
                // fromTransImage receives null when any step of this chain is missing.
                viewModel.translateImage(direction, TransImageAdapter.fromTransImage(bean?.translateBean?.relatedBook?.transImage))
            }
            TakePictureMode.TAKE_PICTURE_WORD -> {
                activity.selectCode = "1"
                val viewModel = activity.viewModel
                val direction = activity.translateMode
                val bean = activity.viewModel.getResult(TranslateDirection.ENGLISH_TO_CHINESE)
                // Word mode takes transImage from translateBean itself, not from its relatedBook.
                viewModel.translateImage(direction, TransImageAdapter.fromTransImage(bean?.translateBean?.transImage))
            }
            else -> {
            }
        }
        // Runs for every mode, including null or any other value that changed nothing above.
        activity.trackEvent("F52_016")
    }

    override fun onAction(data: Any) {
        val action = target as CorrectRequestPermissionAction
        // data is cast to a list before the hook runs, so a non-list value throws here.
        if (!PatchProxy.proxy(arrayOf<Any?>(action, data as MutableList<String>), null,
                CorrectRequestPermissionAction.changeQuickRedirect, true, 39555,
                arrayOf<Class<*>?>(CorrectRequestPermissionAction::class.java, List::class.java),
                Void.TYPE).isSupported) {
            // The grant answers "1" to the page.
            action.returnCallback?.call(JSONObject().put("checkPermissions", "1"))
        }
    }
}
