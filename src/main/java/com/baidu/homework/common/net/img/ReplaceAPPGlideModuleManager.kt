/*
 * Holds one shared, mutable AppGlideModuleDelegate slot, which starts as null.
 */
package com.baidu.homework.common.net.img

object ReplaceAPPGlideModuleManager {
    var replacedGlideModule: AppGlideModuleDelegate? = null

}
