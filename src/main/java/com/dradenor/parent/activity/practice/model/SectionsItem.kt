/*
 * Holds one row of practice-section data as a mutable, Java-serializable record that combines
 * plain strings and flags with optional nested sub-section models.
 */
package com.dradenor.parent.activity.practice.model

import com.dradenor.parent.common.net.model.v1.ParentarithPracticeChapters
import java.io.Serializable

/**
 * Only type has no default, so it is the one argument every caller must pass. Serializing an
 * instance throws NotSerializableException if any non-null nested option, info or image object is
 * not itself Serializable.
 */
data class SectionsItem(
        var type:Int,
        var chapterName:String = "",
        var sectionId:String = "",
        var sectionName:String = "",
        var exampleStr:String = "",
        var amountOptions: ParentarithPracticeChapters.ChaptersItem.SubSectionsItem.AmountOptions? = null,
        var exerciseInfo:ParentarithPracticeChapters.ChaptersItem.SubSectionsItem.ExerciseInfo? = null,
        var exampleImage: ParentarithPracticeChapters.ChaptersItem.SubSectionsItem.ExampleImage? = null,
        var rankInfo:String = "",
        var bottomView:Boolean = false,
        var firstView:Boolean = false
) : Serializable
