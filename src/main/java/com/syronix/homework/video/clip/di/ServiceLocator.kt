/*
 * Shares one lazily built Gson and supplies a ViewModel factory that builds ShortVideoViewModel
 * directly and any other ViewModel class by reflection.
 */
package com.syronix.homework.video.clip.di

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.syronix.homework.video.clip.ui.activity.ShortVideoViewModel

@SuppressLint("StaticFieldLeak")
object ServiceLocator {

    /**
     * Created on the first read of gson, then reused for every later read.
     */
    private val gsonLazy: Lazy<Gson> = lazy { Gson() }

    val gson: Gson
        get() = gsonLazy.value

    object VMFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Other classes go through Class.newInstance, so they need an accessible no-argument
            // constructor or creation throws.
            return when (modelClass) {
                ShortVideoViewModel::class.java -> ShortVideoViewModel() as T
                else -> modelClass.newInstance()
            }
        }
    }

}
