/*
 * Helpers for activities and fragments. findRootView returns the content view, and the two
 * factories wrap a binder, whose result is cast to V, into the lifecycle-bound properties.
 */
package com.syronix.homework.video.clip.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The single view set as the activity's content. */
fun findRootView(activity: Activity): View {
    val content = activity.findViewById<ViewGroup>(android.R.id.content)
    // Throws IllegalStateException when the content frame has no child or several, as before
    // setContentView.
    check(content.childCount == 1) { "Expected one content view, found ${content.childCount}" }
    return content.getChildAt(0)
}

/**
 * The cast is unchecked, so a binder that returns another binding type fails only where the value
 * is used as V.
 */
@Suppress("UNCHECKED_CAST")
fun <V : ViewBinding> viewBindingActivity(viewBinder: (ComponentActivity) -> ViewBinding): ViewBindingProperty<ComponentActivity, V> =
    ActivityViewBindingProperty { activity: ComponentActivity -> viewBinder(activity) as V }

@Suppress("UNCHECKED_CAST")
fun <V : ViewBinding> viewBindingFragment(viewBinder: (Fragment) -> ViewBinding): ViewBindingProperty<Fragment, V> =
    FragmentViewBindingProperty { fragment: Fragment -> viewBinder(fragment) as V }
