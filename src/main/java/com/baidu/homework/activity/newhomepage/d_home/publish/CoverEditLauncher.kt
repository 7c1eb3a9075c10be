/*
 * Handles taps in the publish page's content list and hands the draft on to the next screen. With
 * isPublish true it puts the result bundle, a JSON draft of title, body, selected topics and the
 * AI switch, and two flags into an Intent, sets it as the result and finishes the activity. With
 * isPublish false it opens CommunityMultiPreviewActivity on the current selection, passing the
 * same JSON draft and the clear-topic flag. Both paths read the activity's fields at tap time, so
 * the draft holds whatever the inputs show at that moment.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.zhihu.matisse.community.preview.CommunityMultiPreviewActivity
import com.dradenor.gson.GsonUtils

class CoverEditLauncher(val activity: UgcPublishContentActivity) : OnContentClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** The publish page's content list: a picture's tap previews it, the add cell's goes back to the album. */
    override fun onContentClick(position: Int?, isAdd: Boolean) = handleResult(position, isAdd)

    /**
     * The isAdd flag of onContentClick arrives here as isPublish; position is only used on the
     * preview path.
     */
    fun handleResult(position: Int?, isPublish: Boolean) {
        // The Boolean goes to PatchProxy as a byte, 1 or 0. When changeQuickRedirect handles the
        // call, isSupported is true and nothing below runs.
        if (PatchProxy.proxy(
                arrayOf<Any?>(position, (if (isPublish) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                4570,
                arrayOf<Class<*>>(Int::class.javaObjectType, Boolean::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        // The activity ends here, so the caller gets the draft back through its result and the
        // page can be rebuilt from it.
        if (isPublish) {
            val intent = Intent().apply {
                putExtra("extra_result_bundle", activity.resultBundle)
                putExtra(
                    "extra_publish_info",
                    GsonUtils.toJson(
                        SavedPublishContentBean(
                            activity.titleInput.text.toString(),  // 保存标题
                            activity.contentInput.text.toString(), // 保存正文
                            UgcPublishContentActivity.topicController(activity).getSelectedTopics(), // 保存话题列表
                            UgcPublishContentActivity.isAiSwitchOn(activity) // 保存AI合规开关
                        )
                    )
                ) // 是否需要清除默认话题，如果true则清除，否则不清除默认话题
                // This is true only when no topic is selected. For example, a user who removed
                // every topic sends true, and one topic left sends false.
                putExtra(
                    "extra_clear_default_topic",
                    UgcPublishContentActivity.topicController(activity).getSelectedTopics().isEmpty()
                )
                putExtra("extra_back_to_publish", true)
            }
            // setResult must come before finish, or the caller would not receive this Intent.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            return
        }
        // The preview gets the same draft JSON and clear-topic flag as the publish path. A null
        // position opens the preview at 0, and 9998 is passed through as given.
        CommunityMultiPreviewActivity.startActivity(
            activity,
            Bundle().apply {
                putParcelableArrayList(
                    "state_selection",
                    activity.selectedItems
                )
                putInt(
                    "state_collection_type",
                    activity.collectionType
                )
            },
            GsonUtils.toJson(
                SavedPublishContentBean(
                    activity.titleInput.text.toString(),  // 保存标题
                    activity.contentInput.text.toString(), // 保存正文
                    UgcPublishContentActivity.topicController(activity).getSelectedTopics(), // 保存话题列表
                    UgcPublishContentActivity.isAiSwitchOn(activity) // 保存AI合规开关
                )
            ),
            UgcPublishContentActivity.topicController(activity).getSelectedTopics().isEmpty(),
            position ?: 0,
            9998
        )
    }
}
