package com.dradenor.parent.utils

/** A screen whose status bar the eye-protection overlay tints (see EyeProtectOpenUtil). */
interface IEyeProtectInterface {
    fun getFinalExpectStatusBarColor(): Int

    fun translucentStatusBar(): Boolean

    fun setStatusBarColor(color: Int)
}
