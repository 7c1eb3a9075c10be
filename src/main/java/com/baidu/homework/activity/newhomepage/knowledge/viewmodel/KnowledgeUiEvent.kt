/*
 * Lists the events for the knowledge page. OnCreate carries the activity, OnStart carries the
 * grade id, and LoadImpDataEvent carries both.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.dradenor.base.ui.mvi.IUiEvent

sealed class KnowledgeUiEvent : IUiEvent {

    class OnCreate(val activity: FragmentActivity?) : KnowledgeUiEvent()
    class OnStart(val gradeId: Int) : KnowledgeUiEvent()
    class LoadImpDataEvent(val activity: Activity?, val gradeId: Int) : KnowledgeUiEvent()



}
