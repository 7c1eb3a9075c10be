/*
 * Re-exposes the education page's science zone fragment here, unchanged.
 */
package com.baidu.homework.activity.newhomepage.d_home.fragment

class ScienceZoneFragment : com.baidu.homework.feature.home.pages.education.ScienceZoneFragment()
