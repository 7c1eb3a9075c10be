/*
 * Empty open Fragment that both community sub-fragments extend.
 */
package com.zhihu.matisse.community.fragment

import androidx.fragment.app.Fragment

open class CommunityBaseSubFragment : Fragment() {

}
