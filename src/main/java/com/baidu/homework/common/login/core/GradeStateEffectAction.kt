/*
 * Dispatches on kind. Kind 0 reacts to a grade modification result on RegisterSelectGradeActivity.
 * Kinds 1 and 2 forward to a half splash load and a guide loading handler. Any other kind decides
 * whether a dialog task must be held back.
 */
package com.baidu.homework.common.login.core

import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager
import com.baidu.homework.activity.index.dialog.DialogTask
import com.baidu.homework.common.login.core.SelectGradeViewModel.ModifyGradeStatus
import com.alrato.ks.KsHalfSplashAdapter
import com.kwad.sdk.api.KsScene
import com.dradenor.parent.activity.practice.main.HandWriteSettingGuideView
import guide.PracticeLoadingParams
import ui.DialogUtil
import kotlin.jvm.functions.Function1

class GradeStateEffectAction(val receiver: Any, val kind: Int) : Function1<Any?, Any?> {
   
   override  fun invoke(p1: Any?): Any? {

return when (kind) {
   0 -> {
      val activity = receiver as RegisterSelectGradeActivity
      val dialogUtil = activity.dialogUtil
      val status = p1 as ModifyGradeStatus
      // Success and failure both close the waiting dialog, re-enable the confirm button and call
      // onModifyGradeFinished. On success, the activity's non-empty editToast is preferred over
      // the default text. Other statuses do nothing.
      if (status is ModifyGradeStatus.ModifySuccess) {
         dialogUtil.dismissWaitingDialog()
         activity.confirmButton?.isEnabled = true
         val editToast = activity.editToast
         DialogUtil.showToast(
            activity, 0,
            if (!editToast.isNullOrEmpty()) activity.editToast else activity.getString(2131822414)
         )
         activity.onModifyGradeFinished()
      } else if (status is ModifyGradeStatus.ModifyFail) {
         dialogUtil.dismissWaitingDialog()
         activity.confirmButton?.isEnabled = true
         DialogUtil.showToast(activity, 0, activity.getString(2131822413))
         activity.onModifyGradeFinished()
      }
      Unit
   }

   1 -> KsHalfSplashAdapter.loadWithScene(receiver as KsHalfSplashAdapter, p1 as KsScene)

   2 -> {
      val params = p1 as PracticeLoadingParams
      HandWriteSettingGuideView.onGuideLoadingComposition(receiver as HandWriteSettingGuideView, params)
   }

   else -> {
      val manager = receiver as ZybDialogTaskManager
      val task = (p1 as DialogTask)
      // True means the task is held back; for example, a showable, removable task while the
      // manager disallows showing gives true.
      !(task.canShow() && (!task.isRemovable() || manager.isAllowedToShow))
   }
}
   }
}
