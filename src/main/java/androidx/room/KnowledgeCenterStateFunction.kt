package androidx.room

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.sqlite.db.SupportSQLiteDatabase
import com.baidu.homework.activity.user.user_tab.KnowledgeCenterState
import com.baidu.homework.activity.user.user_tab.TabUserUiState
import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter

/**
 * caseId selects the branch and fixes the expected types of receiver and p1. Passing other types
 * throws ClassCastException.
 */
class KnowledgeCenterStateFunction(@JvmField val receiver: Any, @JvmField val caseId: kotlin.Int) : kotlin.Function1<Any?, Any?> {

    public override operator fun invoke(p1: Any?): Any? {
        when(caseId) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            0 -> throw UnsupportedOperationException("kind 0 belongs to the Room library")

            1 -> return (receiver as ImageView).drawable == p1 as AnimationDrawable

            else -> {
                val ucenter = receiver as KsnapiKnowledgeUcenter
                val currentState = p1 as TabUserUiState
                // copy yields a new state in which only userFuncState changes.
                return currentState.copy(
                    userFuncState = KnowledgeCenterState.KnowledgeCenterLoaded(ucenter)
                )
            }
        }
    }
}
