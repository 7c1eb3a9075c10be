/*
 * Dispatches on kind and casts the receiver and argument to match. Kind 0 rebuilds the grade
 * picker of a RegisterSelectGradeActivity from a GradeStatus. Only on Success does it clear the
 * old group views and adapters, inflate one group per period of the mixed edu system, give each
 * group a three-column grid adapter and then reapply the checked grade. Kind 1 loads a half
 * interstitial with a scene. Any other kind formats a collection element, and it prints the
 * collection itself as "(this Collection)".
 */
package com.baidu.homework.common.login.core

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.midario.MidaRioMultiClickListener
import com.baidu.homework.common.login.core.SelectGradeViewModel.GradeStatus
import com.alrato.ks.KsHalfInterstitialAdapter
import com.kwad.sdk.api.KsScene
import com.dradenor.parent.utils.SafeScreenUtil
import kotlin.jvm.functions.Function1

class GradeSelectionAction(val receiver: Any, val kind: Int) : Function1<Any?, Any?> {
   
   override  fun invoke(p1: Any?): Any? {

return when (kind) {
   0 -> {
      val activity = receiver as RegisterSelectGradeActivity
      val state = p1 as GradeStatus
      if (state is GradeStatus.Success) {
            val periodsData = state.gradeModel
            activity.editToast = periodsData.editToast
            val adapters = activity.adapters

            // 更新副标题
            activity.subtitleText?.text = when (activity.identityId) {
               1 -> activity.getString(2131821433)
               2 -> activity.getString(2131821434)
               3, 4, 5, 6 -> activity.getString(2131821432)

               else -> activity.getString(2131821433)
            }
            // 清空旧的VIEW
            activity.gradeContainer?.removeAllViews()
            // Clearing both before the rebuild keeps a repeated Success from stacking duplicate
            // groups, and it keeps the adapters matched one to one with the container's group
            // views.
            adapters.clear()

            // 从VM获取初始化所需的数据
            val eduSystemList = periodsData.eduSystemList
            // Only the first entry with this edu system name is used; if there is none, no groups
            // are built, but the checked grade is still reapplied.
            val mixEduSystem = eduSystemList.find { it.eduSystem == "mix-edu-system" }

            mixEduSystem?.eduList?.forEachIndexed { periodIndex, group ->
               // 排除 periodId == 80 的学段
               if (group.periodId == 80) return@forEachIndexed

               val groupTitle = group.periodTitle
               // periodIndex also counts skipped groups, so the icon shows only for the list's
               // second entry, whether or not the first entry was skipped.
               val isGroupCollapsed = periodIndex == 1
               val gradeUnits = group.periodList

               // 用LayoutInflater加载单个布局
               val groupView = LayoutInflater.from(activity)
                  .inflate(R.layout.item_grade_group, activity.gradeContainer, false)

               // 初始化年级选项
               val titleTv = groupView.findViewById<TextView>(R.id.tv_period_name)
               val moreIcon = groupView.findViewById<ImageView>(R.id.iv_icon)
               val rv = groupView.findViewById<RecyclerView>(R.id.rv_grade_group)

               titleTv.text = groupTitle
               // 初始化折叠状态
               moreIcon.visibility = if (isGroupCollapsed) View.VISIBLE else View.GONE
               moreIcon.setOnClickListener(MidaRioMultiClickListener(activity, 1))
               // 设置网格列
               rv.layoutManager =
                  object : GridLayoutManager(activity, 3) {
                     // The grid never scrolls on its own, which leaves scrolling to the
                     // surrounding container.
                     override fun canScrollVertically(): Boolean = false
                  }
               val horizontalSpaceWidth = SafeScreenUtil.dp2px(16f)
               val verticalSpaceWidth = SafeScreenUtil.dp2px(12f)
               val totalRows =
                  Math.ceil(gradeUnits.size.toDouble() / 3).toInt()
               rv.addItemDecoration(
                  GradeItemSpaceDecoration(
                     horizontalSpaceWidth,
                     verticalSpaceWidth
                  )
               )
               // 初始化适配器，并添加到集合
               val gradeAdapter =
                  RegisterSelectGradeAdapter(
                     activity,
                     gradeUnits,
                     activity
                  )
               rv.adapter = gradeAdapter
               // 添加到对应容器，并添加到集合
               if (groupView.parent == null) {
                  activity.gradeContainer?.addView(groupView)
                  adapters.add(gradeAdapter)
               }
            }

            // 初始化选中状态
            activity.refreshGradeSelection(activity.checkedGradeId)
      }
      Unit
   }

   1 -> KsHalfInterstitialAdapter.loadWithScene(receiver as KsHalfInterstitialAdapter, p1 as KsScene)

   else -> if (p1 === receiver as AbstractCollection<*>) "(this Collection)" else p1.toString()
}
   }
}
