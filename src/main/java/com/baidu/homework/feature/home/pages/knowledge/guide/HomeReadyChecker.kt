/*
 * Turns a fragment supplier into a no-argument readiness check that re-runs
 * GuideDisplayChecker.isFragmentQualified on each call.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide

import androidx.fragment.app.Fragment

class HomeReadyChecker(private val currentHomeFragment: () -> Fragment?) : () -> Boolean {
    override fun invoke(): Boolean {
        return GuideDisplayChecker.isFragmentQualified(currentHomeFragment)
    }
}
