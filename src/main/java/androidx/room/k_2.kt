package androidx.room

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.sqlite.db.SupportSQLiteDatabase
import com.baidu.homework.activity.search.newsearchv3.widget.ExplainLabelContainer
import com.baidu.homework.activity.user.user_tab.KnowledgeCenterState
import com.baidu.homework.activity.user.user_tab.TabUserUiState
import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter

/**
 * caseId selects the branch and fixes the expected types of receiver and p1. Passing other types
 * throws ClassCastException.
 */
class k_2(@JvmField val receiver: Any, @JvmField val caseId: kotlin.Int) : kotlin.Function1<Any?, Any?> {

    public override operator fun invoke(p1: Any?): Any? {
        when(caseId) {
            0 -> return RoomDatabase.e(receiver as RoomDatabase, p1 as SupportSQLiteDatabase)

            1 -> return ExplainLabelContainer.matchesDrawable(receiver as ImageView,p1 as AnimationDrawable)

            else -> {
                val ucenter = receiver as KsnapiKnowledgeUcenter
                val currentState = p1 as TabUserUiState
                // copy yields a new state in which only knowledgeCenterState changes.
                return currentState.copy(
                    knowledgeCenterState = KnowledgeCenterState.KnowledgeCenterLoaded(ucenter)
                )
            }
        }
    }
}
