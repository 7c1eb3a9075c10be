package com.baidu.homework.activity.user.user_tab

import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter

/**
 * Empty is one shared object, while each Loading (and each Error, a failed fetch) is a new
 * instance compared by identity.
 */
sealed class KnowledgeCenterState {

    object KnowledgeCenterEmpty :
        KnowledgeCenterState()

    class KnowledgeCenterLoading : KnowledgeCenterState()

    class KnowledgeCenterLoaded(val userCenter: KsnapiKnowledgeUcenter) :
        KnowledgeCenterState()

    class Error : KnowledgeCenterState()

}
