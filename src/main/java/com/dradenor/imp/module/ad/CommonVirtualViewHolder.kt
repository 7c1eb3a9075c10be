package com.dradenor.imp.module.ad

import android.app.Activity
import android.widget.FrameLayout

/**
 * 通用item图片展示
 *
 */
class CommonVirtualViewHolder(
    mContext: Activity,
    nativeContainerView: FrameLayout?,
    iJumpCallback: AdUrlJumpCallback?
) : BaseVirtualViewHolder(mContext, nativeContainerView, iJumpCallback)
