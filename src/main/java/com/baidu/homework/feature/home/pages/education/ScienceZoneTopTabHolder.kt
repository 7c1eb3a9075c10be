package com.baidu.homework.feature.home.pages.education

import android.view.View

import androidx.recyclerview.widget.RecyclerView

// Built without an item view, so construction always fails.
@Suppress("CAST_NEVER_SUCCEEDS")
class ScienceZoneTopTabHolder protected constructor() : RecyclerView.ViewHolder(null as View)
