/*
 * Routes a click to one of several actions, chosen by the integer type fixed at construction, and
 * casts target to the class that type expects, so a mismatched pair fails with ClassCastException
 * only when clicked. Nothing is kept between clicks: each branch reads and changes its own
 * target's state, such as a pager position, a click timestamp or the current search data.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ad.MultiActionHandler
import app.ad.StoragePermissionAction
import app.search.intent.SearchIntentKt.createSingleIntent
import app.translate3.TranslateSearchView
import welnerix.support.AnalyticsTracker
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.user.user_tab.holder.VipAbCardViewHolder
import com.homework.welnerix.activity.WelneRixRecordListActivity
import com.homework.alrato.view.SelectedImagesAdapter
import com.dradenor.permission.PermissionCheck
import com.yanzhenjie.permission.Action

/**
 * Description:
 *   按 type 把点击事件分发给 target
 */
class PublishClickListener2(@JvmField val target:Any, @JvmField val type:Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(type){
            0 ->{ //清空标题输入框
                val activity = target as UgcPublishContentActivity
                activity.titleInput.setText("")
            }
            1 ->{
                val activity = target as MidaRioActivity
                MidaRioActivity.resetFragmentsDefault(activity)
                val mapActivity = activity
                mapActivity.let {
                    // An answerIndex of -1 leaves the pager where it is. Any other index must be
                    // below the adapter's count, and a missing adapter counts as 0: index 3 with 5
                    // pages goes to page 3, while index 5 with 5 pages does nothing.
                    val answerNumber = mapActivity.progressBar.answerIndex
                    if (answerNumber != -1) {
                        if (answerNumber < mapActivity.viewPager.adapter?.count ?: 0) {
                            mapActivity.viewPager.setCurrentItem(answerNumber)
                        }
                    }
                }
            }
            2 ->{
                throw UnsupportedOperationException("type 2 stands inline in AiBottomLookupWordsView.setListener")
            }
            3 ->{
                val activity = target as WelneRixRecordListActivity
                AnalyticsTracker.logEvent("FS3_201")
                activity.exitToService()
            }
            4 ->{
                throw UnsupportedOperationException("type 4 stands inline in DialogMiddleModule.initData")
            }
            5 ->{
                throw UnsupportedOperationException("type 5 stands inline in PracticeLoadingActivity.initViews")
            }
            6 ->{
                val adapter = target as SelectedImagesAdapter
                // If the adapter has no listener, the click is ignored.
                val listener = adapter.listener?:return
                val currentTimeMillis = System.currentTimeMillis()
                //防止多次点击
                if (currentTimeMillis - listener.lastClickTime < 1000) {
                    return
                }
                val activity = listener.activity

                // 检查权限
                if (!PermissionCheck.hasPermissions(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // 使用 checkPermission 申请权限
                    PermissionCheck.checkPermission(
                        activity,
                        StoragePermissionAction(activity, listener, currentTimeMillis) as Action<List<String>>,
                        MultiActionHandler(
                            activity,
                            0
                        ) as Action<List<String>>,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                } else {
                    // 如果已经拥有权限
                    listener.onPickClick(activity as FragmentActivity, currentTimeMillis)
                }
            }
            7 ->{
                val helper = target as TranslateSearchView
                // Only a TranslateSearchView inside NewV2PicManySearchActivity reacts; in any
                // other context the click does nothing.
                if (helper.getContext() is NewV2PicManySearchActivity) {
                    val context =  helper.getContext() as NewV2PicManySearchActivity
                    context.logStat("FFR_004")
                    // The intent is built from the current activity's image, camera, mode, session
                    // and search fields, so the next screen starts from the same search.
                    val intent = createSingleIntent(
                        context,
                        context.imageData,
                        context.cameraSource,
                        15,
                        context.searchModes,
                        false,
                        context.cameraTab1,
                        context.sourceType,
                        context.sessionId,
                        false,
                        "",
                        context.searchSid
                    )
                    context.startActivity(intent)
                    context.finish()
                }
            }
            else->{
                // Every type not matched above, including negative ones, lands here and needs a
                // VipAbCardViewHolder target; isWriting decides which of the two card handlers
                // runs.
                val holder = target as VipAbCardViewHolder
                if(holder.isWriting){
                    holder.onWritingCardClick()
                } else {
                    holder.onButtonClick()
                }
            }
        }
    }
}
