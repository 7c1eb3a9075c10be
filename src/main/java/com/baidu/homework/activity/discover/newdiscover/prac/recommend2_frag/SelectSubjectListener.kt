/*
 * Callback that receives the id of the subject a user picks.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

interface SelectSubjectListener {
    fun selectSubject(subjectId: Int)
}
