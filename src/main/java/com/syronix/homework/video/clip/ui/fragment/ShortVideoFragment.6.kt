package com.syronix.homework.video.clip.ui.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.common.net.model.v1.UgcstationCommentAdd
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.ui.activity.CommonResponseBean
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity
import com.syronix.homework.video.clip.ui.adapter.VideoSettingsAdapter
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.onSingleClick
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.homework.video.clip.widget.VideoSettingItem
import com.syronix.imp.splash.ADXClickHelper
import com.syronix.imp.splash.AdxSplashUtils
import app.stat2.StatisticsLogger

@SuppressLint("UseRequireInsteadOfGet")
class ShortVideoFragment : Fragment() {

    /**
     * Used as the preselected speed in the settings dialog; 1.0f means normal playback.
     */
    private var currentSpeed = 1.0f

    var hostApi: ShortVideoHostApi? = null

    private fun showAdUI() {
        // Must run before requireContext() and resources below, which throw once the fragment is
        // no longer attached.
        if (!isAdded || isDetached) return  // 确保Fragment已添加且未被销毁
        videoBean?.adItem?.let { adxAdItem ->
            if (!adxAdItem.isShowed) {
                shortLog("ShortVideoFragment", "onResume: adxAdItem.onExposured(binding.includeMiddleAd.root)")
                // Ads with source "ad_source_video_custom" skip the exposure report but still log
                // the event, with Ad_source "0".
                if (adxAdItem.adsource != "ad_source_video_custom") {
                    //上报广告曝光
                    when (val host = hostApi) {
                        is ShortVideoTabFragment -> {
                            // Exposure is reported against the host's root view; a host of any
                            // other type gets no exposure report.
                            adxAdItem.onExposured(host.binding.root)
                        }

                        is ShortVideoActivity -> {
                            adxAdItem.onExposured(host.binding.root)
                        }
                    }
                }
                //广告展现埋点
                StatisticsLogger.logEvent(
                    "I12_015",
                    100,
                    "community_content_form",
                    "12",
                    "community_content_id",
                    videoBean?.contentId.toString(),
                    "Ad_source",
                    if (adxAdItem.adsource == "ad_source_video_custom") "0" else "1",
                    "recExt",
                    videoBean?.recExt?.toString() ?: ""
                )
                // Setting the flag limits exposure reporting and the I12_015 event to once per ad
                // item, while the layout below is still refilled on every call.
                adxAdItem.isShowed = true
            }
        }
        // 展示广告布局，并填充广告信息
        binding.includeBottomContent.includeMiddleAd.root.visibility = View.VISIBLE

        //设置真实的广告数据
        binding.includeBottomContent.includeMiddleAd.apply {
            // 1. 加载图片
            Glide.with(requireContext()).load(videoBean?.adItem?.imgUrl).into(ivAd)

            // 2. 判断标题是否为空
            if (videoBean?.adItem?.title.isNullOrEmpty()) {
                // With no title, the description gets two lines in place of one, keeping the ad
                // block about the same height.
                tvAdTitle.visibility = View.GONE
                tvAdDesc.maxLines = 2
            } else {
                tvAdTitle.visibility = View.VISIBLE
                tvAdTitle.text = videoBean?.adItem?.title
                tvAdDesc.maxLines = 1
            }

            // 3. 设置文案
            tvAdDesc.text = videoBean?.adItem?.desc
            // An empty button text is treated like null and falls back to the default buy-now
            // string.
            tvBuyNow.text =
                videoBean?.adItem?.listItem?.buttoncontent?.ifEmpty { null }
                    ?: resources.getString(com.syronix.resources.R.string.btn_ad_buy_now)

        }
        // 更新分享按钮的约束
        updateConstraint(
            binding.includeBottomContent.spreadIv,
            com.syronix.common.feed.R.id.include_middle_ad, ConstraintSet.BOTTOM, ConstraintSet.BOTTOM, 0
        )

        //广告点击
        binding.includeBottomContent.includeMiddleAd.root.onSingleClick {
            val url = videoBean?.adItem?.listItem?.adurl.orEmpty()
            shortLog("ShortVideoFragment", "showAdUI: url ->$url ")
            StatisticsLogger.logEvent(
                "I12_016",//点击
                100,
                "community_content_form",
                "12",
                "community_content_id",
                videoBean?.contentId.toString(),
                "Ad_source",
                if (videoBean?.adItem?.adsource == "ad_source_video_custom") "0" else "1",
                "recExt",
                videoBean?.recExt?.toString() ?: ""
            )

           // Click pings are sent only for non-custom ads; the landing page below opens for both
           // kinds.
           if(videoBean?.adItem?.adsource != "ad_source_video_custom"){
               val separator = if (url.contains("?")) "&" else "?"

               videoBean?.adItem?.let {
                   // 给点击上报地址添加 __t 参数
                   val timestamp = System.currentTimeMillis() // 当前时间戳（毫秒级）
                   val updatedClickUrlList = ArrayList<String>()
                   for ((index, clickUrl) in it.clickUrl.withIndex()) {
                       // URLs that already contain "__t" are sent unchanged, so the parameter is
                       // never added twice.
                       val updatedUrl = if (clickUrl.contains("__t")) clickUrl
                       else "$clickUrl${separator}__t=$timestamp"
                       shortLog("ShortVideoFragment", "showAdUI: click __tUrl ->$updatedUrl")
                       updatedClickUrlList.add(updatedUrl)
                   }
                   shortLog("ShortVideoFragment", "showAdUI:  clickUrlList ->${updatedClickUrlList} ")
                   AdxSplashUtils.sendPing(updatedClickUrlList)
               }
           }

            // An empty ad URL falls back to the fixed guide page, so a click always opens
            // something.
            ADXClickHelper.AdxClickTask(
                activity, 8,
                url.ifEmpty { "https://base-vue.example/static/hy/base-vue/photo-guide.html" })
                .execute()
        }
    }


    /**
     * 展示评论结果
     * @param commentResponse 网络请求结果
     */
    fun showCommentResult(commentResponse: CommonResponseBean<UgcstationCommentAdd>) {
        // A non-null response counts as success even if an error is also set; error codes are
        // checked only when there is no response.
        when {
            // 成功场景
            commentResponse.response != null -> {
                com.syronix.design.toast.ToastUtils.showToast("评论成功")
            }
            // 错误场景1：禁言状态
            commentResponse.error?.errorCode?.code == 52002 -> {
                com.syronix.design.toast.ToastUtils.showToast("禁言中，无法评论")
            }
            // 错误场景2：审核未通过
            commentResponse.error?.errorCode?.code == 52003 -> {
                com.syronix.design.toast.ToastUtils.showToast("审核不通过，评论失败～")
            }
            // 其他错误
            else -> {
                com.syronix.design.toast.ToastUtils.showToast("评论失败")
            }
        }
    }

    // 显示设置弹窗的方法
    private fun showSettingsDialog() {
        // If no activity is available the dialog is simply not shown.
        safeGetActivity()?.let { activity ->
            val builder = dialogUtil.createBottomSheetBuilder(
                activity,
                com.syronix.design.R.style.BottomSheetVideoDialogStyleExt
            )
            // 加载对话框布局
            val dialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_video_fragment_settings, null
            )
            // No margins and no bottom padding, so the sheet sits flush with the screen edges.
            builder.setMargins(0, 0, 0)
            builder.paddingBottom = 0
            builder.contentView = dialogView
            builder.showClose = false
            // 创建对话框
            val dialog = builder.build()
            StatisticsLogger.logEvent(
                "F5E_038",//埋点
                100,
                "gradeid", androidx.constraintlayout.core.parser.a_2.b(),
                "content_id", videoBean?.contentId.toString()
            )
            // Clearing the dim flag keeps the video behind the sheet at full brightness.
            dialog.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            //默认展开
            val parentView = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet)
            // If the sheet view is not found, the dialog keeps the default, draggable behaviour.
            parentView?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Dragging is off so a swipe cannot collapse or hide the sheet; it closes only
                // through an item click or outside touch.
                behavior.isDraggable = false  // 禁止拖拽
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // 处理布局数据并创建 Item
            // 倍速设置
            val speedAdapter = VideoSettingsAdapter(
                requireContext(),
                arrayListOf(
                    VideoSettingItem.Speed(
                        listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f),
                        currentSpeed
                    ),
                    VideoSettingItem.Divider,
                    VideoSettingItem.Action(
                        resId = if (binding.includeBottomContent.group2.isVisible) R.drawable.ic_clear_screen_on else R.drawable.ic_clear_screen_off,
                        text = if (binding.includeBottomContent.group2.isVisible) "清屏播放" else "退出清屏播放",
                        actionType = VideoSettingItem.ActionType.CLEAR_SCREEN,
                        false
                    )
                )
            ) { clickedItem ->
                when (clickedItem) {
                    is Float -> {
                        setSpeed(clickedItem, SPEED_ICON_TYPE_NONE, "已经切换${clickedItem}播放")
                        // Exact float match: 0.75 gives "1" up to 2.0 giving "5", and any other
                        // speed is logged as "0".
                        val speedType =
                            when (clickedItem) {
                                0.75f -> "1"
                                1.0f -> "2"
                                1.25f -> "3"
                                1.5f -> "4"
                                2.0f -> "5"
                                else -> "0"
                            }

                        StatisticsLogger.logEvent(
                            "F5E_039",//播放倍数点击
                            100,
                            "gradeid", androidx.constraintlayout.core.parser.a_2.b(),
                            "content_id", videoBean?.contentId.toString(),
                            "type", speedType   //0.75倍速 - 1 、1倍速 - 2 、1.25倍速 - 3、1.5倍速 - 4 、2倍速 - 5
                        )
                        // The dialog closes first, then the speed toast is dismissed after 1500
                        // ms.
                        dialogUtil.dismissDialog()
                        safeDismissSpeedToast(1500)
                    }

                    is VideoSettingItem.ActionType -> {
                        // The action runs before the dialog closes, so the clear-screen choice is
                        // applied while the dialog is still up.
                        handleAction(clickedItem)
                        dialogUtil.dismissDialog()
                    }
                }
            }
            // 更多设置
            val moreSettingAdapter = VideoSettingsAdapter(
                requireContext(),
                arrayListOf(
                    VideoSettingItem.Action(com.syronix.common.feed.R.drawable.ic_share_wx,
                        text = "分享到微信",
                        actionType = VideoSettingItem.ActionType.SHARE_WX
                    ),
                    VideoSettingItem.Divider,
                    VideoSettingItem.Action(
                        com.syronix.common.feed.R.drawable.ic_share_wx_circle,
                        text = "分享到朋友圈",
                        actionType = VideoSettingItem.ActionType.SHARE_WX_CIRCLE
                    ),
                    VideoSettingItem.Divider,
                    VideoSettingItem.Action(
                        com.syronix.common.feed.R.drawable.ic_share_qq,
                        text = "分享到QQ",
                        actionType = VideoSettingItem.ActionType.SHARE_QQ
                    ),
                    VideoSettingItem.Divider,
                    VideoSettingItem.Action(
                        com.syronix.common.feed.R.drawable.ic_share_qq_kj,
                        text = "分享到QQ空间",
                        actionType = VideoSettingItem.ActionType.SHARE_Q_ZONE
                    ),
                    VideoSettingItem.Divider,
                    VideoSettingItem.Action(
                        com.syronix.common.feed.R.drawable.ic_share_link,
                        text = "复制链接",
                        actionType = VideoSettingItem.ActionType.SHARE_COPY_LINK
                    )
                )
            ) { clickedItem ->
                when (clickedItem) {
                    is VideoSettingItem.ActionType -> {
                        handleAction(clickedItem)
                        dialogUtil.dismissDialog()
                    }
                }
            }
            // 配置 RecyclerView 布局
            val recyclerViewSpeed = dialogView.findViewById<RecyclerView>(R.id.recyclerViewSpeed)
            // Speed choices and the clear-screen action go in one list, share targets in the
            // other; both close the dialog after a click.
            recyclerViewSpeed.adapter = speedAdapter
            val recyclerViewAction =
                dialogView.findViewById<RecyclerView>(R.id.recyclerViewMoreSetting)
            recyclerViewAction.adapter = moreSettingAdapter

        }
    }
}
