/*
 * Maps a requested size and a big JGW icon id to a loading-background drawable resource. The ids
 * are fixed integer constants. Only sizes 4 and 3 have mappings, and each size covers its own
 * subset of ids.
 */
package com.baidu.homework.activity.newhomepage.base.utils

import com.baidu.homework.R

/**
 *
 * 大JGW Id辅助类
 */
object BigJGWIdUtil {
    const val FENVIVO =1
    const val PIGAI = 2
    const val ZHIBOKE = 3
    const val HAOKEZAIXIAN = 4
    const val ZHIBOKE_AI = 6
    const val HAOKEZAIXIAN_AI = 7
    const val PAIZHAOFANYI = 8
    const val AI_XIEZUOWEN = 9
    const val CALCULATOR = 10
    const val AI_DAOSHI = 11
    const val ENGFANYI = 12
    /**
     * 根据大JGW Id获取对应的 Loading 背景图
     */
    fun getDLoadingResId(desireSize: Int, iconId:Int):Int{
        // 0 is returned whenever no branch matches, so callers must treat 0 as no image. For
        // example, size 3 with HAOKEZAIXIAN (4) yields 0.
        var drawableId = 0
        // Size 4 covers PIGAI, FENVIVO, HAOKEZAIXIAN and PAIZHAOFANYI. Drawable suffixes match the
        // id except FENVIVO (1), which uses the _3 drawable.
        if (desireSize == 4){
            when(iconId){
                PIGAI->{
                    drawableId = R.drawable.mz_newhomepage_operation_dloading_2
                }
                FENVIVO->{
                    drawableId = R.drawable.mz_newhomepage_operation_dloading_3
                }
                HAOKEZAIXIAN->{
                    drawableId = R.drawable.mz_newhomepage_operation_dloading_4
                }
                PAIZHAOFANYI->{
                    drawableId = R.drawable.mz_newhomepage_operation_dloading_8
                }
            }
        }else if (desireSize == 3){
            when(iconId) {
                PIGAI -> {
                    drawableId = R.drawable.mz_newhomepage_operation_voice_dloading_2
                }
                FENVIVO -> {
                    drawableId = R.drawable.mz_newhomepage_operation_voice_dloading_3
                }
                PAIZHAOFANYI -> {
                    drawableId = R.drawable.mz_newhomepage_operation_voice_pic_8
                }
            }
        }
        return drawableId
    }
}
