package com.baidu.homework.activity.search.newsearchv3.core

import android.app.Activity
import com.baidu.homework.base.ResultCallback
import app.pathanim.MistakeFilterPicker

/**
 * FavoriteCallback (ResultCallback for submitting a favorite)
 */
class FavoriteCallback(
    private val owner: SearchCollectionHelper,
    private val activity: Activity,
    private val questionId: String,
    private val source: String?,
    private val tag: String,
    private val listener: SearchCollectionCallback?
) : ResultCallback<Any?> {

    override fun callback(result: Any?) {
        val gradeChoice = result as MutableList<Long?>
        // The favourite is submitted directly only when subjectId is set (not -1) and is
        // absent from the returned list. Otherwise the picker opens and its callback takes over.
        if (!gradeChoice.contains(owner.subjectId.toLong()) && owner.subjectId != -1) {
            owner.submitFavorite(activity, questionId, source, tag, listener)
        } else {
            MistakeFilterPicker.show(
                activity,
                MistakeFilterPicker.PickerSubjectData(owner.subjectId, owner.gradeId, owner.type),
                MistakeFilterCallback(owner, activity, questionId, source, tag, listener)
            )
        }
    }
}
