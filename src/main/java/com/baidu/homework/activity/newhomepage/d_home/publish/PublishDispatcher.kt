/*
 * Dispatches on kind among four callbacks that cast a captured target and the passed value. Kind 0
 * appends thumbnail ImageViews to the cover activity's crop container. Kind 1 wraps a grade
 * response into a UiState copy. Kind 2 forwards to KsSplashAdapter.loadSplashAd and returns its
 * result. Any other kind passes a ModuleRecord and the router's own records to
 * PageRouter.handleRecord.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.widget.ImageView
import android.widget.LinearLayout
import com.baidu.homework.activity.newhomepage.viewmodel.EditVideoCoverViewModel
import com.baidu.homework.common.login.core.SelectGradeViewModel
import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist
import com.alrato.ks.KsSplashAdapter
import com.kwad.sdk.api.KsScene
import com.syronix.router.PageRouter
import com.syronix.router.ModuleRecord

// 按 kind 分发的回调：0 为 thumbs 更新时构建缩略图视图
class PublishDispatcher(
    private val target: Any,
    private val kind: Int) : (Any?) -> Any? {
    public override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as UgcEditVideoCoverActivity
                val thumbs = value as List<*>
                // When cropContainer is null, nothing is built, but Unit is still returned.
                activity.cropContainer?.let { container ->
                    val childCount = container.childCount
                    // 重新计算 thumb 的宽度
                    val thumbWidth = container.width / 9f
                    // Each thumb is a ninth of the container width, so a 900 px container gives
                    // 100 px thumbs, and the seek bar thumb is set to the same width.
                    activity.seekBar?.setThumbWidth(thumbWidth)
                    activity.logger.info("thumbs size: ${thumbs.size} childCount: $childCount")
                    // Only entries past the current child count get a view, so a re-emitted list
                    // builds just its new tail: 12 thumbs over 9 children adds indices 9 to 11. An
                    // equal or shorter list adds nothing and removes nothing.
                    if (thumbs.size > childCount) {
                        for (i in childCount..<thumbs.size) {
                            val imageView = ImageView(activity)
                            val thumb = thumbs[i] as EditVideoCoverViewModel.Thumb
                            imageView.setImageBitmap(thumb.bitmap)
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            // Each view gets its own LongRef, passed to CoverSeekClickListener as
                            // that view's click state.
                            val clickState = kotlin.jvm.internal.Ref.LongRef()
                            imageView.setOnClickListener(CoverSeekClickListener(clickState, activity, thumb))
                            container.addView(
                                imageView,
                                LinearLayout.LayoutParams(
                                    thumbWidth.toInt(),
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            )
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val response = target as Napiv2_user_getedusystemlist
                val state = value as SelectGradeViewModel.UiState
                // Returns a copy of the state with the grade status marked Success from this
                // response.
                return state.copy(SelectGradeViewModel.GradeStatus.Success(response))
            }
            2 -> return KsSplashAdapter.loadSplashAd(target as KsSplashAdapter, value as KsScene)
            else -> {
                val router = target as PageRouter
                val record = value as ModuleRecord
                router.handleRecord(record, router.getRecords())
                // Unlike the other branches, this one returns null.
                return null
            }
        }
    }
}
