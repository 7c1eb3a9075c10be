package com.homework.alrato.util

import android.view.View

/** View callback that does nothing. */
val emptyViewAction: (View) -> Unit = { }
