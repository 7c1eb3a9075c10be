@file:JvmName("AsyncKt")

package com.dradenor.parent.ext

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/*
 * The bodies of the runnables that the async helpers post: each hands its captured arguments to
 * the block that the caller gave. The runnable decides the thread; these only call the block.
 */

/** The background step: runs the task on its async context (the argument comes first). */
fun <T> runAsync(context: T, task: (T) -> Unit) = task(context)

/** The UI-thread step that hands the activity to the block. */
fun <T : Activity> invokeOnActivity(block: (T) -> Unit, activity: T) = block(activity)

/** The UI-thread step of a block that takes the activity as its context and its argument. */
fun invokeWithActivity(block: Function2<Any?, Any?, Any?>, activity: Activity) {
    block(activity, activity)
}

/** The main-thread step of a block run on a context. */
fun invokeBlock(block: Function1<Context, Any?>, context: Context) {
    block(context)
}

/** The UI-thread step of a block that takes the host activity as context and the fragment. */
fun invokeWithHost(block: Function2<FragmentActivity, Fragment, Any?>, activity: FragmentActivity, fragment: Fragment) {
    block(activity, fragment)
}
