/*
 * Camera sub-fragment that only inflates its layout without attaching it to the container and adds
 * nothing to the base fragment.
 */
package com.zhihu.matisse.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zhihu.matisse.R

class CommunityCameraSubFragment : CommunityBaseSubFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_community_camera, container, false)
    }
}
